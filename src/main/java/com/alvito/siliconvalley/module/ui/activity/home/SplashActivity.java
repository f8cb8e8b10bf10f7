/*
 * Decides what the app opens first. If the consent key is already in Hawk storage, it goes
 * straight to a home screen. Otherwise it shows the privacy dialog and reacts to its string
 * results: agree stores the key and continues, out closes the screen, and the two link values
 * fetch and show an article. openHome picks the adviser or investor home and always finishes this
 * screen.
 */
package com.alvito.siliconvalley.module.ui.activity.home;

import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.module.api.user.AgreeApi;
import com.alvito.siliconvalley.module.api.user.PrivacyApi;
import com.alvito.siliconvalley.module.entry.ContentEntry;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserCodeActivity;
import com.alvito.siliconvalley.module.ui.activity.investmentadviser.InvestmentAdviserActivity;
import com.alvito.siliconvalley.module.ui.fragment.investmentadviser.MyCustomerFragment;
import com.alvito.siliconvalley.module.ui.util.DialogUtil;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;

/**
 * Launcher. On the first start the privacy consent dialog asks to agree (its two links open the
 * user agreement and the privacy policy, refusing closes the app); then the investor home opens,
 * or the adviser home for a saved adviser login, the same choice the login screen makes.
 */
public final class SplashActivity extends AppActivity {

    /**
     * Only whether this key exists is checked; the stored value true is never read back.
     */
    private static final String PRIVACY_AGREED = "privacy_agreed";

    @Override
    protected int getLayoutId() {
        // Returns 0 where the other screens return a layout resource id.
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (HawkUtil.getInstance().isContains(PRIVACY_AGREED)) {
            openHome();
            return;
        }
        DialogUtil.showPrivacyDialog(this, (view, value, dialog) -> {
            switch (value) {
                case "agree":
                    // Saved before moving on, so the next launch skips the dialog.
                    HawkUtil.getInstance().saveData(PRIVACY_AGREED, true);
                    dialog.dismiss();
                    openHome();
                    break;
                case "out":
                    dialog.dismiss();
                    finish();
                    break;
                // The link cases leave the dialog open, so the user comes back to it after
                // reading.
                case "1":
                    openArticle(new AgreeApi(), "用户协议");
                    break;
                case "2":
                    openArticle(new PrivacyApi(), "隐私政策");
                    break;
                default:
                    break;
            }
        });
    }

    private void openArticle(IRequestApi api, String title) {
        EasyHttp.get(this).api(api).request(new HttpCallback<HttpData<ContentEntry>>(this) {
            @Override
            public void onSucceed(HttpData<ContentEntry> result) {
                // Passes the fixed title and the article's HTML to BrowserCodeActivity. Only
                // onSucceed is overridden here.
                BrowserCodeActivity.start(getContext(), title, result.getData().getContent());
            }
        });
    }

    private void openHome() {
        // A saved login whose isConsolerRole is anything other than "0", null included, goes to
        // the adviser home on the customer tab. A saved login with "0", or no login, goes to the
        // investor home.
        if (LoginSource.isLogin() && !"0".equals(LoginSource.getLoginInfo().getIsConsolerRole())) {
            InvestmentAdviserActivity.start(this, MyCustomerFragment.class);
        } else {
            HomeActivity.start(this);
        }
        // Finishing here means Back from the home screen does not return to this launcher.
        finish();
    }
}
