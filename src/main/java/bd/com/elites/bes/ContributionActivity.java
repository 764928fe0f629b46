package bd.com.elites.bes;

import bd.com.elites.bes.progress.BaseActivity;

/**
 * (Being written.)
 */
public class ContributionActivity extends BaseActivity {
}
