package base

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's activities (the launch, main and web screens). */
open class BaseActivity : AppCompatActivity()
