package b1;

import android.app.Application;

/**
 * The application base that AppController extends.
 */
public abstract class BaseApplication extends Application {
}
