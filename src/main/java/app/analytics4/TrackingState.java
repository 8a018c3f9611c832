/*
 * Holds the current screen name and content group in static fields, both starting as empty
 * strings; each setter simply overwrites the previous value.
 */
package app.analytics4;

public final class TrackingState {
   private static String screenName = "";
   private static String contentGroup = "";

   public static final void setScreenName(String screenName) {
      TrackingState.screenName = screenName;
   }

   public static final String getScreenName() {
      return screenName;
   }

   public static final void setContentGroup(String contentGroup) {
      TrackingState.contentGroup = contentGroup;
   }

   public static final String getContentGroup() {
      return contentGroup;
   }
}
