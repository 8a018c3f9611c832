package app.analytics5;

import com.dalrotia.mdesmdp.R;

/** The icon of each bag-tag product, shown for the tag found. */
public final class ProductIcons {
    public static int rimowa = R.drawable.ebt_device_rimowa;
    public static int bridavia = R.drawable.ebt_device_bridavia;
    public static int bridaviaFlex = R.drawable.ebt_device_bridavia_flex;
}
