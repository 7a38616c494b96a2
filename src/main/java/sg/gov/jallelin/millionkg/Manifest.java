/*
 * Holds this package's custom permission names as string constants, each one prefixed with the
 * same id that the app metadata reports.
 */
package sg.gov.jallelin.millionkg;

public final class Manifest
{
	public static final class permission 
	{
		public static final String C2D_MESSAGE = "sg.gov.jallelin.millionkg.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "sg.gov.jallelin.millionkg.permission.MAPS_RECEIVE";
	}
}
