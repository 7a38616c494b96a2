Ti.API.info('Million kg started');

var sensorIntent = Ti.Android.createServiceIntent({url: 'sensor.js'});
sensorIntent.putExtra('interval', 60000);
Ti.Android.startService(sensorIntent);
