/*
 * Builds the recommendation home screen: one asynchronous index request fills a banner pager and
 * three grids, and three advertisement slots are filled separately through an AdvertisePresenter.
 * Each ad slot is tied to one grid by its code (INDEX1 with the newest grid, INDEX2 with the hot
 * grid, INDEX3 with the package grid). An ad is only shown while its grid is visible. The index
 * request and the three ad requests are started together and can finish in either order. Each
 * delivered ad is cached in a field and replayed when its section is filled, so the result is the
 * same whichever request finishes first. Tapping an ad logs an analytics event and then launches
 * an installed app, offers a download, or opens a web page.
 */
package com.prinetix.www.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prinetix.lib.fragment.BaseFragment;
import com.prinetix.lib.utils.ToastUtils;
import com.prinetix.www.R;
import com.prinetix.www.adapter.BannerAdapter;
import com.prinetix.www.adapter.ExpressionAdapter;
import com.prinetix.www.adapter.PackageAdapter;
import com.prinetix.www.api.Api;
import com.prinetix.www.bean.Advertise;
import com.prinetix.www.bean.IndexResponse;
import com.prinetix.www.presenter.AdvertisePresenter;
import com.prinetix.www.service.UpdateService;
import com.prinetix.www.utils.ApkUtils;
import com.prinetix.www.utils.FrescoManager;
import com.prinetix.www.utils.OkHttpClientManager;
import com.prinetix.www.view.AdvertiseView;
import com.prinetix.www.widget.MyGridView;
import com.prinetix.www.widget.Topbar;
import com.prinetix.www.widget.WrapContentHeightViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.zaldarel.sdk.WebViewActivity;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import me.relex.circleindicator.CircleIndicator;

/**
 * Receives ad results through the AdvertiseView callbacks showAdvertise and hideAdvertise, and
 * handles its own clicks through onClick.
 */
public class RecommendationFragment extends BaseFragment implements View.OnClickListener, AdvertiseView {

    Topbar topbar;

    WrapContentHeightViewPager defaultViewpager;
    BannerAdapter defaultPagerAdapter;
    CircleIndicator defaultIndicator;
    RelativeLayout banner;

    LinearLayout newestLayout;
    LinearLayout hostestLayout;
    LinearLayout hotestPackageLayout;

    MyGridView newestExpression;
    MyGridView hotestExpression;
    MyGridView getHotestExpressionPackage;

    ExpressionAdapter newestAdapter;
    ExpressionAdapter hotestAdapter;
    PackageAdapter packageAdapter;

    TextView emptyView;

    /**
     * Image views for the three ad slots; each is shown or hidden together with the grid it sits
     * under.
     */
    SimpleDraweeView thirdAdvertise, firstAdvertise, secondadvertise;

    /**
     * Created in findViews with this fragment as its view, so ad results come back to
     * showAdvertise or hideAdvertise.
     */
    AdvertisePresenter presenter;

    /**
     * Last ad delivered for each slot, or null until one arrives; onClick uses these and ignores
     * taps while they are null.
     */
    Advertise firstAd, secondAd, thirdAd;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void findViews(View rootView) {
        topbar = (Topbar) rootView.findViewById(R.id.topbar);
        // Puts a drawable at the left of the top bar title in place of text styling; the other
        // three positions are 0, meaning no drawable.
        topbar.getTitle().setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_jinghua, 0, 0, 0);

        banner = (RelativeLayout) rootView.findViewById(R.id.banner);

        newestLayout = (LinearLayout) rootView.findViewById(R.id.newestLayout);
        hostestLayout = (LinearLayout) rootView.findViewById(R.id.hostestLayout);
        hotestPackageLayout = (LinearLayout) rootView.findViewById(R.id.hotestPackageLayout);

        defaultViewpager = (WrapContentHeightViewPager) rootView.findViewById(R.id.viewpager_default);
        defaultIndicator = (CircleIndicator) rootView.findViewById(R.id.indicator_default);

        newestExpression = (MyGridView) rootView.findViewById(R.id.newestExpression);
        hotestExpression = (MyGridView) rootView.findViewById(R.id.hotestExpression);
        getHotestExpressionPackage = (MyGridView) rootView.findViewById(R.id.hotestExpressionPackage);

        emptyView = (TextView) rootView.findViewById(R.id.emptyView);

        thirdAdvertise = (SimpleDraweeView) rootView.findViewById(R.id.thirdAdvertise);
        // The ratio is width over height, so a 1080 px wide slot is drawn about 293 px tall (1080
        // / 3.69). The same ratio is used for all three slots.
        thirdAdvertise.setAspectRatio(3.69F);

        firstAdvertise = (SimpleDraweeView) rootView.findViewById(R.id.firstAdvertise);
        firstAdvertise.setAspectRatio(3.69F);

        secondadvertise = (SimpleDraweeView) rootView.findViewById(R.id.secondAdvertise);
        secondadvertise.setAspectRatio(3.69F);

        // Must run before getData, which calls the presenter.
        presenter = new AdvertisePresenter(getActivity(),this);
    }

    @Override
    protected void setListenter() {
        // The empty view doubles as a retry button; onClick reloads the data from it.
        emptyView.setOnClickListener(this);
        firstAdvertise.setOnClickListener(this);
        secondadvertise.setOnClickListener(this);
        thirdAdvertise.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void getData() {
        String url = Api.getRequsetUrl("/api/bq/article/index.html");
        // The callback runs after this method has already returned, so the presenter calls at the
        // end start without waiting for it.
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<IndexResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                Logger.d("loading...");
                // Paired with dismissLoadingDialog in onAfter, so the dialog is closed after both
                // success and error.
                showLoadingDialog();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                Logger.d("onAfter");
                dismissLoadingDialog();
            }

            @Override
            public void onError(Request request, Exception e) {
                Logger.d(e.toString());
                // Shows the empty view so the user has something to tap to retry.
                show(emptyView);
                // The toast needs the activity, which is gone if the fragment was detached while
                // the request was in flight.
                if(isAdded()){
                    ToastUtils.showLongToast(getActivity(), R.string.please_check_network);
                }
            }

            @Override
            public void onResponse(IndexResponse response) {
                Logger.d(String.valueOf(response));
                Logger.json(JSON.toJSONString(response));
                // Bails out on a detached or finishing activity, a missing response, or any result
                // code other than "0", leaving only the retry view visible.
                if (getActivity() == null || getActivity().isFinishing()
                        || response == null || !response.getCode().equals("0")) {
                    show(emptyView);
                    return;
                }
                hide(emptyView);
                // The banner is shown only for a non-empty list; the indicator is attached after
                // the adapter so it can count the pages.
                if (response.getData().getAdArticles() != null && !response.getData().getAdArticles().isEmpty()) {
                    show(banner);
                    defaultPagerAdapter = new BannerAdapter(getActivity(), response.getData().getAdArticles());
                    defaultViewpager.setAdapter(defaultPagerAdapter);
                    defaultIndicator.setViewPager(defaultViewpager);
                } else {
                    hide(banner);
                }

                if (response.getData().getNewItems() != null && !response.getData().getNewItems().isEmpty()) {
                    show(newestLayout);
                    show(newestExpression);
                    newestAdapter = new ExpressionAdapter(getActivity(), response.getData().getNewItems());
                    newestExpression.setAdapter(newestAdapter);
                    // Replays the ad cached in firstAd. If the ad arrived before this response,
                    // the grid was still hidden then, so showAdvertise stored it without showing
                    // it; this call now displays it. A null value is only logged.
                    showAdvertise(firstAd);
                } else {
                    hide(newestLayout);
                    hide(newestExpression);
                    // With no newest items, the slot's ad is hidden too, so no ad appears under an
                    // empty section.
                    hide(firstAdvertise);
                }

                if (response.getData().getHotItems() != null && !response.getData().getHotItems().isEmpty()) {
                    show(hostestLayout);
                    show(hotestExpression);
                    hotestAdapter = new ExpressionAdapter(getActivity(), response.getData().getHotItems());
                    hotestExpression.setAdapter(hotestAdapter);
                    showAdvertise(secondAd);
                } else {
                    hide(hostestLayout);
                    hide(hotestExpression);
                    hide(secondadvertise);
                }

                if (response.getData().getHotArticles() != null && !response.getData().getHotArticles().isEmpty()) {
                    show(hotestPackageLayout);
                    show(getHotestExpressionPackage);
                    packageAdapter = new PackageAdapter(getActivity(), response.getData().getHotArticles());
                    getHotestExpressionPackage.setAdapter(packageAdapter);
                    showAdvertise(thirdAd);
                } else {
                    hide(hotestPackageLayout);
                    hide(getHotestExpressionPackage);
                    hide(thirdAdvertise);
                }
            }
        });

        // Fired at the same time as the index request. Each ad result reaches showAdvertise and is
        // either shown at once or kept for the replay in onResponse.
        presenter.getFirstAdvertise();
        presenter.getSecondAdvertise();
        presenter.getThirdAdvertise();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page view that onResume started, keyed by the class's simple name so
        // the two calls match.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emptyView:
                // Runs the full load again, both the index and the three ads.
                getData();
                break;
            case R.id.firstAdvertise:
                // A tap before the slot's ad has been delivered does nothing.
                if (firstAd != null) {
                    // The event name carries the slot and ad id; for example, id 42 gives
                    // "BAISI_ANDROID_INDEX1_42".
                    MobclickAgent.onEvent(getActivity(), "BAISI_ANDROID_INDEX1_" + firstAd.getId());
                    // The ad type picks the action: an app download goes through launchOrDownload,
                    // a web page opens in WebViewActivity, and a no-link ad only records the event
                    // above.
                    if (firstAd.isApkDownload()) {
                        // The dialog text is a fixed prompt followed by the app name; the last
                        // argument names the slot for the download event.
                        launchOrDownload(firstAd.getPackageName(), "是否下载 "+firstAd.getAppName(),
                                firstAd.getUrl(), firstAd.getAppName(), firstAd.getId(), "BAISI_ANDROID_INDEX1");
                    } else if (firstAd.isWebpage()) {
                        startWebView(firstAd.getName(), firstAd.getUrl());
                    } else if (firstAd.isNoLink()) {
                        //no dothing
                    }
                }
                break;
            case R.id.secondAdvertise:
                if (secondAd != null) {
                    MobclickAgent.onEvent(getActivity(), "BAISI_ANDROID_INDEX2_" + secondAd.getId());
                    if (secondAd.isApkDownload()) {
                        launchOrDownload(secondAd.getPackageName(), "是否下载 "+secondAd.getAppName(),
                                secondAd.getUrl(), secondAd.getAppName(), secondAd.getId(), "BAISI_ANDROID_INDEX2");
                    } else if (secondAd.isWebpage()) {
                        startWebView(secondAd.getName(), secondAd.getUrl());
                    } else if (secondAd.isNoLink()) {
                        //no dothing
                    }
                }
                break;
            case R.id.thirdAdvertise:
                if (thirdAd != null) {
                    MobclickAgent.onEvent(getActivity(), "BAISI_ANDROID_INDEX3_" + thirdAd.getId());
                    if (thirdAd.isApkDownload()) {
                        launchOrDownload(thirdAd.getPackageName(), "是否下载 "+thirdAd.getAppName(),
                                thirdAd.getUrl(), thirdAd.getAppName(), thirdAd.getId(), "BAISI_ANDROID_INDEX3");
                    } else if (thirdAd.isWebpage()) {
                        startWebView(thirdAd.getName(), thirdAd.getUrl());
                    } else if (thirdAd.isNoLink()) {
                        //no dothing
                    }
                }
                break;
            default:
                break;
        }
    }

    private void launchOrDownload(String packageName, String msg, String url, String appName, int id, String adIndex) {
        // If the package is already installed, it is opened and no dialog is shown.
        if (ApkUtils.checkApkExist(getActivity(), packageName)) {
            ApkUtils.launchApk(getActivity(), packageName);
        } else {
            showDowloadDialog(msg, url, appName,id,adIndex);
        }
    }

    private void startWebView(String title, String url) {
        // WebViewActivity reads the page from the "title" and "url" extras.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void showAdvertise(Advertise advertise) {
        // A null ad only writes a log line; the fields and views keep their current state.
        if(advertise == null){
            Logger.d("ad %s","ad response null");
        }
        else if (advertise.getCode().equals("BAISI_ANDROID_INDEX1")) {
            // The ad is stored even while the grid is hidden, so onResponse can show it later. Its
            // view stays GONE until then.
            if (newestExpression.getVisibility() == View.VISIBLE) {
                firstAdvertise.setVisibility(View.VISIBLE);
                FrescoManager.displayImage(getActivity(), advertise.getFilePath(), "", firstAdvertise, 0, 0);
                firstAd = advertise;
            } else {
                firstAdvertise.setVisibility(View.GONE);
                firstAd = advertise;
            }
        } else if (advertise.getCode().equals("BAISI_ANDROID_INDEX2")) {
            if (hotestExpression.getVisibility() == View.VISIBLE) {
                secondadvertise.setVisibility(View.VISIBLE);
                FrescoManager.displayImage(getActivity(), advertise.getFilePath(), "", secondadvertise, 0, 0);
                secondAd = advertise;
            } else {
                secondadvertise.setVisibility(View.GONE);
                secondAd = advertise;
            }
        } else if (advertise.getCode().equals("BAISI_ANDROID_INDEX3")) {
            if (getHotestExpressionPackage.getVisibility() == View.VISIBLE) {
                thirdAdvertise.setVisibility(View.VISIBLE);
                FrescoManager.displayImage(getActivity(), advertise.getFilePath(), "", thirdAdvertise, 0, 0);
                thirdAd = advertise;
            } else {
                thirdAdvertise.setVisibility(View.GONE);
                thirdAd = advertise;
            }
        }
    }

    @Override
    public void hideAdvertise(Request request) {
        // Picks the slot from the request tag, which matches the ad codes. Only the view is
        // hidden; any previously cached ad remains in its field.
        if (request.tag().equals("BAISI_ANDROID_INDEX1")) {
            firstAdvertise.setVisibility(View.GONE);
        }else if (request.tag().equals("BAISI_ANDROID_INDEX2")) {
            secondadvertise.setVisibility(View.GONE);
        }else if (request.tag().equals("BAISI_ANDROID_INDEX3")) {
            thirdAdvertise.setVisibility(View.GONE);
        }
    }

    private void showDowloadDialog(String msg, final String url, final String appname, final int id, final String adIndex) {
        // Confirms a download of an app that is not installed.
        new AlertDialog.Builder(getActivity())
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    // Consumes the back and search keys so that only the two buttons can close the
                    // dialog.
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 屏蔽搜索键和返回键
                        if (keyCode == android.view.KeyEvent.KEYCODE_SEARCH
                                || keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Records the download confirmation under the slot and id; for example,
                        // slot 2 with id 7 gives "BAISI_ANDROID_INDEX2_7_download".
                        if(adIndex.equals("BAISI_ANDROID_INDEX1")){
                            MobclickAgent.onEvent(getActivity(),"BAISI_ANDROID_INDEX1_"+id+"_download");
                        }
                        else if(adIndex.equals("BAISI_ANDROID_INDEX2")){
                            MobclickAgent.onEvent(getActivity(),"BAISI_ANDROID_INDEX2_"+id+"_download");
                        }
                        else if(adIndex.equals("BAISI_ANDROID_INDEX3")){
                            MobclickAgent.onEvent(getActivity(),"BAISI_ANDROID_INDEX3_"+id+"_download");
                        }
                        // The download itself is handed to UpdateService, which gets the file URL
                        // and the app name as extras. The application context is used so the
                        // service does not hold on to the activity.
                        Intent i = new Intent(getActivity().getApplicationContext(),UpdateService.class);
                        i.putExtra("url", url);
                        i.putExtra("appName",appname);
                        getActivity().startService(i);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel does nothing else; the dialog button closes the dialog itself.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(false).show();
    }
}
