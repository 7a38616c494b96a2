package org.appcelerator.kroll.annotations;

/**
 * Stand-in for Titanium's Kroll annotations, which mark what scripts reach. The bindings here are
 * written by hand, so nothing reads them.
 */
public @interface Kroll
{
	@interface module {}

	@interface proxy
	{
		Class<?> creatableInModule();

		String[] propertyAccessors() default {};
	}

	@interface method {}

	@interface getProperty {}

	@interface setProperty {}

	@interface onAppCreate {}
}
