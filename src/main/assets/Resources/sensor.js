var bestlocation = require('com.drasanor.bestlocation');

var location = bestlocation.getBestLocation(function (e) {
	Ti.API.info('Location changed: ' + e.latitude + ', ' + e.longitude + ' (' + e.provider + ')');
});
Ti.API.info('Best location: ' + location);
