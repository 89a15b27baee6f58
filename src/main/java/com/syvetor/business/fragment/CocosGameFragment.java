package com.syvetor.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game page the main page hosts: the engine's game view with the feed ad layer above it. The game's
 * calls reach {@link CocosInterfaceImpl} over the page's {@link CocosBaseFragment}, which this fragment
 * drives through its own lifecycle (resume, pause, back).
 */
public class CocosGameFragment extends Fragment {
    private Cocos2dxGLSurfaceView gameView;
    private FeedAdContainerView adContainer;
    private CocosInterfaceImpl bridge;

    private final CocosBaseFragment page = new CocosBaseFragment() {
        @Override
        public FeedAdContainerView getAdContainer() {
            return adContainer;
        }

        @Override
        public void runOnGameThread(Runnable runnable) {
            if (gameView != null) {
                gameView.queueEvent(runnable);
            }
        }
    };

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (!page.onBackPressed()) {
                setEnabled(false);
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        gameView = new Cocos2dxGLSurfaceView(inflater.getContext());
        adContainer = new FeedAdContainerView(inflater.getContext());
        root.addView(gameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        page.attach(requireActivity(), view);
        bridge = new CocosInterfaceImpl(page);
        gameView.start(bridge);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    public void onPause() {
        page.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        gameView.stop();
        bridge.destroy();
        gameView = null;
        adContainer = null;
        bridge = null;
        super.onDestroyView();
    }
}
