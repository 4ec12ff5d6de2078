package support.compat.app;

/**
 * Stand-in for the support library's AppCompatActivity: hands on to androidx's AppCompatActivity.
 */
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
