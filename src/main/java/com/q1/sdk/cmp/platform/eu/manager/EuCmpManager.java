/*
 * Decides whether the EU consent dialog must be shown and publishes the resulting consent signals.
 * init fetches the user's country by IP and stores its ISO code, and
 * isPrivacySettingsButtonEnabled compares that code with a configurable country list.
 * showPrivacyPolicy takes one of three paths: it grants all consent categories to users outside
 * the list, reuses a stored agreement, or opens the dialog. Each path reaches callBackResult, the
 * dialog path once its onEnd fires. callBackResult stores the agreement flag, derives the DMA
 * strings, notifies the listener and the LiveData bus, and triggers the ad SDK initialization once
 * per instance.
 */
package com.q1.sdk.cmp.platform.eu.manager;

import android.text.TextUtils;

import com.q1.common.net.callback.BaseResponseCallback;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.CountryEntity;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.window.interf.EuCmpCallback;
import com.q1.sdk.window.ui.help.CmpEuSpHelper;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class EuCmpManager extends Q1Object.Q1PrivacyObject {

    /* 已经同意UMP表单协议 */
    private static final String SP_KEY_AGREE_EU_CMP = "agree_eu_cmp";
    /**
     * Holds the ISO code from the last successful lookup. It is empty until then, which
     * isPrivacySettingsButtonEnabled treats as in region.
     */
    private static final String SP_KEY_USER_CURRENT_COUNTRY = "user_current_country";
    private static final String TAG = PlatformConstants.Eu.getPlatformTag() + " ";
    /**
     * Fallback country codes, used when the developer config has no euCountryList value. contains
     * compares exactly and is case-sensitive, so stored codes must use the same upper-case form.
     */
    private static final ArrayList<String> defCountryList = new ArrayList<>(Arrays.asList(
            "BE", "BG", "CZ", "DK", "CY", "LV", "LT", "LU", "ES", "FR",
            "HR", "IT", "PL", "PT", "RO", "SI", "HU", "MT", "NL", "AT",
            "IS", "LI", "NO", "SK", "FI", "SE", "DE", "EE", "IE", "GR"
    ));
    /**
     * Guards initializeMobileAdsSdk so its signal is sent at most once for this instance, even
     * when callBackResult runs several times.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Listener from the latest showPrivacyPolicy call. showPrivacyOptionsForm reuses it, and each
     * use below is null-checked.
     */
    private CMPListener cmpListener;

    public static EuCmpManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    public void init() {
        // The request runs asynchronously, so a country check made right after init may still find
        // no stored country.
        String url = Router.makeUrl(Router.Cmd.IP_SELF_COUNTRY);
        OkHttpUtils.get().url(url).build().setAdapter(new JsonParserAdapter<>(CountryEntity.class)).execute(
                new BaseResponseCallback<CountryEntity>() {

                    @Override
                    public void onSuccess(CountryEntity response) {
                        if (response.getData() == null) {
                            SDKLogger.d(TAG + "请求国家地区失败，Data为空");
                            return;
                        }
                        if (TextUtils.isEmpty(response.getData().getIsoCode())) {
                            SDKLogger.d(TAG + "请求国家地区失败，IsoCode为空");
                            return;
                        }
                        SDKLogger.d(TAG + "请求国家地区成功:" + response.getData().getIsoCode());
                        SpUtils.putString(SP_KEY_USER_CURRENT_COUNTRY, response.getData().getIsoCode());

                    }

                    @Override
                    public void onFailure(int code, Throwable e) {
                        // Failures are only logged, and nothing is stored on a missing body or a
                        // blank code, so any earlier stored country stays in effect.
                        SDKLogger.d(TAG + "请求国家地区失败：" + e.getMessage());
                    }
                }
        );
    }

    /**
     * 获取国家列表
     *
     * @return 国家代码列表
     */
    private ArrayList<String> getCountryList() {
        // A non-empty euCountryList developer value replaces the default list entirely; it does
        // not extend it.
        String countryListValue = CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("euCountryList");
        if (!TextUtils.isEmpty(countryListValue)) {
            // Splits on commas with any surrounding spaces. For example, " FR , DE,IT " is trimmed
            // and then becomes FR, DE and IT.
            String[] countries = countryListValue.trim().split("\\s*,\\s*");
            return new ArrayList<>(Arrays.asList(countries));
        }
        return defCountryList;
    }

    public void showPrivacyPolicy(CMPListener listener, boolean inGame) {
        // Stored before any early return, so showPrivacyOptionsForm and callBackResult use this
        // listener even when no dialog opens.
        this.cmpListener = listener;
        if (!inGame) {
            SDKReporterUtils.track(EventEnums.callShowEuPrivacy, getTag());
        }
        // Users whose stored country is outside the list get all five consent categories set to
        // true and an immediate agreement, with no dialog.
        if (!isPrivacySettingsButtonEnabled()) {
            // 非欧洲用户默认同意
            CmpEuSpHelper.setMarketingAds(true);
            CmpEuSpHelper.setMarketingMp(true);
            CmpEuSpHelper.setAnalyzingAds(true);
            CmpEuSpHelper.setAnalyzingMp(true);
            CmpEuSpHelper.setAnalyzingAnalytics(true);
            SDKLogger.d(TAG + "用户不属于欧洲地区，不弹出");
            callBackResult(PrivacyStatus.PrivacyAgree, inGame);
            return;
        }

        // A stored agreement skips the dialog but still goes through callBackResult, so the
        // listener and the bus receive the DMA data on each launch.
        if (SpUtils.getBoolean(SP_KEY_AGREE_EU_CMP, false)) {
            SDKLogger.d(TAG + "用户已经同意过隐私协议，不再弹出");
            callBackResult(PrivacyStatus.PrivacyAgree, inGame);
            return;
        }
        if (!inGame) {
            SDKReporterUtils.track(EventEnums.showFirstEuPrivacyUI, getTag());
        }
        // Agreement is reported only when the dialog's onEnd fires. The consent choices are read
        // later from CmpEuSpHelper, not from this callback.
        UIManager.getInstance().show(CommonUIWindow.EuCmpDialog, new EuCmpCallback() {
            @Override
            public void onEnd() {
                callBackResult(PrivacyStatus.PrivacyAgree, inGame);
            }
        });
    }

    /**
     * 是否显示UMP表单
     *
     * @return 是否显示
     */
    public boolean isPrivacySettingsButtonEnabled() {
        // With the default list, a stored US returns false and FR returns true. No stored code
        // returns true, so the dialog is shown until a lookup succeeds.
        String countryCode = SpUtils.getString(SP_KEY_USER_CURRENT_COUNTRY);
        if (!TextUtils.isEmpty(countryCode)) {
            // 国家地区不在欧盟地区或者欧洲经济区不显示UMP表单， 则第一次获取，直接返回true
            return getCountryList().contains(countryCode);
        }
        return true;
    }

    /**
     * 显示UMP表单
     */
    public void showPrivacyOptionsForm() {
        // Requires a prior agreement flag. Without it, the call logs a warning and shows nothing.
        if (!SpUtils.getBoolean(SP_KEY_AGREE_EU_CMP, false)) {
            SDKLogger.w(TAG + "必须先调用showPrivacyPolicy后才能再次弹出欧洲CMP");
            return;
        }
        // 设置欧洲协议为待同意状态才能重新弹出
        reset();
        // reset has just cleared the flag, so showPrivacyPolicy passes its stored-agreement check
        // and reopens the dialog for users in the region. inGame true suppresses onAgreePolicy and
        // tracking.
        showPrivacyPolicy(cmpListener, true);
    }

    /**
     * 重置状态
     */
    public void reset() {
        SpUtils.putBoolean(SP_KEY_AGREE_EU_CMP, false);
    }

    private void callBackResult(PrivacyStatus status, boolean inGame) {
        // Set first on every path, including the automatic grant outside the region, so later
        // showPrivacyPolicy calls skip the dialog until reset clears the flag.
        SpUtils.putBoolean(SP_KEY_AGREE_EU_CMP, true);
        // eea is "1" whenever the stored country is in the list or is still unknown.
        String eea = isPrivacySettingsButtonEnabled() ? "1" : "0";
        // adPersonalization needs both ads categories. npa below is inverted: for example,
        // marketing MP true with analyzing MP false gives npa "1".
        String adPersonalization = CmpEuSpHelper.hasAgreeMarketingAds() && CmpEuSpHelper.hasAgreeAnalyzingAds() ? "1" : "0";
        String npa = CmpEuSpHelper.hasAgreeMarketingMp() && CmpEuSpHelper.hasAgreeAnalyzingMp() ? "0" : "1";
        // These three strings share one condition, so either all three are "1" (only when all five
        // categories are agreed) or all are "0".
        String adUserData = CmpEuSpHelper.hasAgreeMarketingAds() && CmpEuSpHelper.hasAgreeMarketingMp()
                && CmpEuSpHelper.hasAgreeAnalyzingAds() && CmpEuSpHelper.hasAgreeAnalyzingMp() && CmpEuSpHelper.hasAgreeAnalyzingAnalytics() ? "1" : "0";
        String adStorage = CmpEuSpHelper.hasAgreeMarketingAds() && CmpEuSpHelper.hasAgreeMarketingMp()
                && CmpEuSpHelper.hasAgreeAnalyzingAds() && CmpEuSpHelper.hasAgreeAnalyzingMp() && CmpEuSpHelper.hasAgreeAnalyzingAnalytics() ? "1" : "0";
        String analyticsStorage = CmpEuSpHelper.hasAgreeMarketingAds() && CmpEuSpHelper.hasAgreeMarketingMp()
                && CmpEuSpHelper.hasAgreeAnalyzingAds() && CmpEuSpHelper.hasAgreeAnalyzingMp() && CmpEuSpHelper.hasAgreeAnalyzingAnalytics() ? "1" : "0";
        UmpDma data = new UmpDma(eea, adPersonalization, adUserData, npa, adStorage, analyticsStorage);
        // onAgreePolicy fires only on the launch path; the in-game reopen still sends the DMA data
        // below.
        if (cmpListener != null && !inGame) {
            cmpListener.onAgreePolicy(status);
        }
        // Called on every result, but the atomic flag lets only the first call send the init
        // signal.
        initializeMobileAdsSdk();

        SDKLogger.d(TAG + "发送消息，传dma数据：" + GsonUtils.toJson(data));
        LiveDataBus.get()
                .with(BusForeverConstant.CMP.DATA, UmpDma.class)
                .setValue(data);
        if (cmpListener != null) {
            cmpListener.sendDmaData(data);
        }
        if (!inGame) {
            SDKReporterUtils.track(EventEnums.euPrivacyEndCallBack, ParamsHelper.createParams()
                    .put("country", SpUtils.getString(SP_KEY_USER_CURRENT_COUNTRY))
                    .put("agreeMarketingAds", CmpEuSpHelper.hasAgreeMarketingAds())
                    .put("agreeMarketingMp", CmpEuSpHelper.hasAgreeMarketingMp())
                    .put("agreeAnalyzingAds", CmpEuSpHelper.hasAgreeAnalyzingAds())
                    .put("agreeAnalyzingMp", CmpEuSpHelper.hasAgreeAnalyzingMp())
                    .put("agreeAnalyzingAnalytics", CmpEuSpHelper.hasAgreeAnalyzingAnalytics())
                    .put("eea", eea).put("ad_personalization", adPersonalization)
                    .put("ad_user_data", adUserData).put("npa", npa).put("ad_storage", adStorage)
                    .put("analytics_storage", analyticsStorage).build(), getTag());
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so repeated or concurrent calls see true and
        // return, and only the first proceeds.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            SDKLogger.d(TAG + "EuCmpManager:initializeMobileAdsSdk, already initializeMobileAdsSdk");
            return;
        }
        // 通知初始化广告SDK
        SDKLogger.d(TAG + "发送消息，开始初始化admob");
        // Bus signal with a null payload. The listener callback below offers a second route for
        // the same trigger.
        LiveDataBus.get().with(BusForeverConstant.CMP.INIT).setValue(null);
        if (cmpListener != null) {
            cmpListener.initializeMobileAdsSdk();
        }
    }

    private static class SingleHolder {
        /**
         * Created when SingleHolder is first loaded, which happens on the first getInstance call.
         */
        private static EuCmpManager INSTANCE = new EuCmpManager();
    }
}
