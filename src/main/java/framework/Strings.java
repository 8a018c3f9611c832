package framework;

/** The strings of the confirm dialog that closes a bag-tag flow. */
public final class Strings {
    public static int closeDialogTitle = com.dalrotia.mdesmdp.R.string.close_framework_dialog_title;
    public static int closeDialogMessage = com.dalrotia.mdesmdp.R.string.close_framework_dialog_message;
    public static int closeDialogProceed = com.dalrotia.mdesmdp.R.string.close_framework_dialog_proceed;
    public static int closeDialogCancel = com.dalrotia.mdesmdp.R.string.close_framework_dialog_cancel;
}
