/*
 * View proxy that JavaScript can create from the module. createView builds an ExampleView whose
 * native view is a composite layout that fills both dimensions, arranged by the proxy's "layout"
 * property. handleCreationDict applies the creation options through the base class and logs a
 * "message" option if one is given. The message getter returns a fixed string and ignores anything
 * the setter receives; printMessage and the setter only log.
 */
package com.drasanor.bestlocation;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConfig;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule = BestlocationModule.class, propertyAccessors = {
	"message"
})
public class ExampleProxy extends TiViewProxy
{
    // Standard Debugging variables
    private static final String LCAT = "ExampleProxy";
    private static final boolean DBG = TiConfig.LOGD;

    private class ExampleView extends TiUIView
    {
        public ExampleView(TiViewProxy proxy)
        {
            super(proxy);

            TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
            // Only the exact values "horizontal" and "vertical" change the arrangement; a missing
            // property or any other value keeps DEFAULT.
            if (proxy.hasProperty("layout")) {
                String layoutProperty = TiConvert.toString(proxy.getProperty("layout"));
                if (layoutProperty.equals("horizontal")) {
                    arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
                } else if (layoutProperty.equals("vertical")) {
                    arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
                }
            }

            // The layout is built from the proxy's activity, not from the activity passed to
            // createView.
            setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
        }

        @Override
        public void processProperties(KrollDict d)
        {
            super.processProperties(d);
        }
    }

    @Override
    public TiUIView createView(Activity activity)
    {
        TiUIView view = new ExampleView(this);
        // Sets both auto-fill flags on the view's layout parameters before the view is returned.
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;
        return view;
    }

    @Override
    public void handleCreationDict(KrollDict options)
    {
        // The base class handles the options first; the check afterwards only logs.
        super.handleCreationDict(options);
        
        if (options.containsKey("message")) {
            Log.d(LCAT, "example created with message: " + options.get("message"));
        }
    }

    // Methods
    @Kroll.method
    public void printMessage(String message)
    {
        Log.d(LCAT, "printing message: " + message);
    }

    // Properties
    @Kroll.getProperty
    public String getMessage()
    {
        // Always returns this fixed text, whatever was passed to setMessage.
        return "Hello World from my module";
    }
    
    @Kroll.setProperty
    public void setMessage(String message)
    {
        Log.d(LCAT, "Tried setting module message to: " + message);
    }
}
