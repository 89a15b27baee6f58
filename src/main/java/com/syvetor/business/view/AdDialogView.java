package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.business.utils.ImageLoadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

public class AdDialogView extends FrameLayout {

    private final Context context;
    private LinearLayout addBeanLayout;
    private ImageView bgImage;
    private RelativeLayout contentLayout;
    private FrameLayout bgShadow;
    private TextView titleView;
    private TextView subTitleView;
    private LinearLayout beanAndCashLayout;
    private TextView beanAndCashView;
    private TextView btnTopView;
    private TextView btnTopTagView;
    private TextView btnBottomView;
    private TextView countdownView;
    private View closeView;
    private TextView addBeanView;
    private ImageView titleLogoView;
    private FrameLayout bannerContainer;
    private final int dialogType=1;
    private AdDialogBean bean;
    private OnActionListener actionListener;
    private RelativeLayout dialogLayout;
    private boolean canClose = false;
    private boolean hasBannerAd = false;
    private String bannerAdId = "";
    private boolean bannerLoading = false;
    private HashMap<String, AdWorker> bannerWorkers = new HashMap<>();

    private RotateAnimation rotateAnim;
    private ObjectAnimator pulseAnim;

    private int countdownSeconds = 0;
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (--countdownSeconds <= 0) {
                    countdownHandler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                } else {
                    countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    countdownHandler.sendEmptyMessageDelayed(1, 1000L);
                }
            }
            super.handleMessage(msg);
        }
    };

    private void startCountdown(int second) {
        countdownSeconds = second;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        countdownHandler.sendEmptyMessageDelayed(1, 1000L);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        bindViews();
        bindListeners();
        setVisibility(GONE);
    }

    private void bindViews() {
        bannerContainer = (FrameLayout) findViewById(R.id.fl_banner_container);
        bgShadow = (FrameLayout) findViewById(R.id.bg_shadow);
        dialogLayout = (RelativeLayout) findViewById(R.id.layout_dialog);
        bgImage = (ImageView) findViewById(R.id.iv_img_bg);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        subTitleView = (TextView) findViewById(R.id.tv_subtitle);
        beanAndCashLayout = (LinearLayout) findViewById(R.id.ll_bean_and_cash);
        beanAndCashView = (TextView) findViewById(R.id.tv_bean_and_cash);
        btnTopView = (TextView) findViewById(R.id.tv_btn);
        btnTopTagView = (TextView) findViewById(R.id.tv_tag);
        btnBottomView = (TextView) findViewById(R.id.tv_subbtn);
        titleLogoView = (ImageView) findViewById(R.id.iv_title_logo);
        countdownView = (TextView) findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = (LinearLayout) findViewById(R.id.ll_add_bean);
        addBeanView = (TextView) findViewById(R.id.tv_add_bean);
    }

    private void bindListeners() {
        setOnClickListener(null);
        closeView.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) {
                actionListener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        btnTopView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onButtonClick(btnTopView.getText().toString());
            }
        });
        btnBottomView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onButtonClick(btnBottomView.getText().toString());
            }
        });
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        hasBannerAd = false;
        bannerAdId = "";
        setVisibility(GONE);
        stopAnimators();
        countdownHandler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public boolean handleBackPress() {
        if (getVisibility() == VISIBLE) {
            if (canClose)
                dismiss();
            return true;
        }
        return false;
    }

    private void stopAnimators() {
        if (rotateAnim != null && rotateAnim.hasStarted()) {
            rotateAnim.cancel();
        }
        if (pulseAnim != null && pulseAnim.isRunning()) {
            pulseAnim.cancel();
        }
    }

    public void attachToActivity(Activity activity) {
        View container = activity.findViewById(android.R.id.content);
        final String tag = getClass().getName();
        if (container instanceof ViewGroup) {
            container.post(() -> attachToContainer(container, tag));
        }
    }

    private void attachToContainer(View container, String tag) {
        AdDialogView combinedAdDialogView = (AdDialogView) container.findViewWithTag(tag);
        if (combinedAdDialogView != null) {
            if (combinedAdDialogView == this) {
                return;
            }

            ((ViewGroup) container).removeView(combinedAdDialogView);
        }

        setTag(tag);
        ((ViewGroup) container).addView(this,
            new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        bringToFront();
    }


    public void loadBanner(String adPosition) {
        loadBannerAd(adPosition);
    }

    public void bind(AdDialogBean bean, OnActionListener listener) {
        this.bean = bean;
        this.actionListener = listener;

        setTitleLogo(bean.getTitleLogo());
        updateBgAnim(bean.getTitleLogoAnim());
        setTitle(bean.getTitle());
        setSubTitle(bean.getSubTitle());
        setAddGold(bean.getAddGold());
        setCurrentGold(bean.getCurrentGold(), bean.getCurrentGoldToMoney());
        setBtnTopText(bean.getBtnTopText());
        setBtnTopColor(bean.getBtnTopColor());
        setBtnTopTagText(bean.getBtnTopTagText());
        setBtnBottomText(bean.getBtnBottomText());

        loadBannerAd(bean.getAdPosition());
        setCloseConfig(bean.getCanClose(), bean.getDelayCloseSecond());

        show();
    }

    private void setTitleLogo(String logoUrl) {
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoadUtils.loadImage(context, titleLogoView, logoUrl);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    private void updateBgAnim(int anim) {
        if (anim != 1) {
            stopAnimators();
            if (rotateAnim != null) {
                bgImage.clearAnimation();
                rotateAnim = null;
            }
            bgImage.setVisibility(GONE);
        }else {
            bgImage.setVisibility(VISIBLE);
            startRotateAnim(bgImage);
        }
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(VISIBLE);
        } else {
            subTitleView.setVisibility(GONE);
        }
    }

    private void setAddGold(int addGold) {
        if (addGold > 0) {
            addBeanView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addGold);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    private void setCurrentGold(int current, String currentToCash) {
        if (current > 0) {
            String cashStr = currentToCash + StringDecoder.decode(new byte[]{}, new byte[]{}) ;
            String beanAndCash = current + StringDecoder.decode(new byte[]{}, new byte[]{}) + cashStr;
            SpannableString spannableString = new SpannableString(beanAndCash);
            ForegroundColorSpan span = new ForegroundColorSpan(0xFFFFEF00);
            spannableString.setSpan(span, beanAndCash.length()- cashStr.length(), beanAndCash.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanAndCashView.setText(spannableString);
            beanAndCashLayout.setVisibility(VISIBLE);
        } else {
            beanAndCashLayout.setVisibility(GONE);
        }
    }

    private void setBtnTopText(String topBtnText) {
        if (!TextUtils.isEmpty(topBtnText)) {
            btnTopView.setText(topBtnText);
            btnTopView.setVisibility(VISIBLE);
        } else {
            btnTopView.setVisibility(GONE);
        }
    }

    private void setBtnTopTagText(String topBtnTagText) {
        if (!TextUtils.isEmpty(topBtnTagText)) {
            btnTopTagView.setText(topBtnTagText);
            btnTopTagView.setVisibility(VISIBLE);
            startPulseAnim(btnTopTagView);
        } else {
            btnTopTagView.setVisibility(GONE);
        }
    }

    private void setBtnTopColor(String colors) {
        if (TextUtils.isEmpty(colors)) {
            return;
        }
        if (colors.contains(StringDecoder.decode(new byte[]{51}, new byte[]{}))) {
            // 渐变色
            int[] colorArray;
            String[] array = colors.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            colorArray = new int[array.length];
            for (int i = 0; i < array.length; i++) {
                colorArray[i] = Color.parseColor(array[i]);
            }

            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
            drawable.setCornerRadius(SizeUtils.dp2px(21));
            btnTopView.setBackground(drawable);

        } else {
            int color = Color.parseColor(colors);
            btnTopView.setBackgroundColor(color);
        }
    }

    private void setBtnBottomText(String bottomBtnText) {
        if (!TextUtils.isEmpty(bottomBtnText)) {
            btnBottomView.setText(bottomBtnText);
            btnBottomView.setVisibility(VISIBLE);
        } else {
            btnBottomView.setVisibility(GONE);
        }
    }

    private void setCloseConfig(int canClose, int delaySecond) {
        this.canClose = canClose == 1;
        if (this.canClose && delaySecond > 0) {
            // 启动倒计时
            this.canClose = false;
            startCountdown(delaySecond);
        }

        if (this.canClose) {
            closeView.setVisibility(VISIBLE);
        } else
            closeView.setVisibility(GONE);
    }


    private void loadBannerAd(final String adPositionId) {
        if (AppConfig.getInstance().isDisabled()) {
            return;
        }
        if (hasBannerAd && bannerAdId.equals(adPositionId) || bannerLoading) {
            return;
        }
        if (TextUtils.isEmpty(adPositionId)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        bannerContainer.removeAllViewsInLayout();
        final ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        layoutParams.height = 0;
        AdWorker adWorker = bannerWorkers.get(adPositionId);
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);
            adWorker = new AdWorker((Activity) context, new SceneAdRequest(adPositionId), adWorkerParams, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    if (bannerWorkers != null && bannerWorkers.get(adPositionId) != null){
                        bannerWorkers.get(adPositionId).a((Activity) context);
                        hasBannerAd = true;
                        bannerAdId = adPositionId;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        bannerLoading = false;
                    }
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdFailed(String s) {
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                }

                @Override
                public void onAdClicked() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            if (bannerWorkers != null)
                bannerWorkers.put(adPositionId, adWorker);
        }
        adWorker.z();
        bannerLoading = true;


    }

    private void startRotateAnim(View view) {
        if (rotateAnim == null) {
            rotateAnim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnim.setInterpolator(lin);
            rotateAnim.setDuration(2 * 1000L);//设置动画持续周期
            rotateAnim.setRepeatCount(Animation.INFINITE);//设置重复次数
            rotateAnim.setFillAfter(true);//动画执行完后是否停留在执行完的状态
            rotateAnim.setStartOffset(10);//执行前的等待时间
            view.setAnimation(rotateAnim);
        }
        if (!rotateAnim.hasStarted() || rotateAnim.hasEnded()) {
            rotateAnim.start();
        }
    }

    private void startPulseAnim(View view) {
        if (pulseAnim == null) {
            pulseAnim = createPulseAnimator(view);
            pulseAnim.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnim.setStartDelay(100L);
        }
        if (!pulseAnim.isStarted() || !pulseAnim.isRunning()) {
            pulseAnim.start();
        }
    }

    private ObjectAnimator createPulseAnimator(View view) {
        Keyframe kf0 = Keyframe.ofFloat(0.0f, 1.0f);
        Keyframe kf1 = Keyframe.ofFloat(0.3f, 1.0f);
        kf1.setInterpolator(new LinearInterpolator());
        Keyframe kf2 = Keyframe.ofFloat(0.7f, 1.15f);
        kf2.setInterpolator(new LinearInterpolator());
        Keyframe kf3 = Keyframe.ofFloat(1.0f, 1.0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);
        Keyframe kf01 = Keyframe.ofFloat(0.0f, 0.0f);
        Keyframe kf11 = Keyframe.ofFloat(1.0f, 0.0f);
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, kf01, kf11);
        view.setPivotX(0.0f);
        view.setPivotY(SizeUtils.dp2px(20));
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate);
        objectAnimator.setDuration(1000L);
        return objectAnimator;
    }

    public interface OnActionListener {
        void onButtonClick(String button);
    }
}
