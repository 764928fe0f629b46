package bd.com.elites.bes;

import bd.com.elites.bes.progress.BaseActivity;

/**
 * Main screen. (Being written: issue 3.)
 */
public class HomeActivity extends BaseActivity {
    int language = 0;
    String primaryPhoneNumber = "";
    String secondaryPhoneNumber = "";

    void showMessageDialog(String message) {
    }
}
