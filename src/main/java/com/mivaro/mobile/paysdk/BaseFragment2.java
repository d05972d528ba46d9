/*
 * Base fragment for SDK screens that logs each lifecycle callback under the tag "BaseFragment"
 * with the concrete subclass name. It also forwards title and back-button changes to the hosting
 * activity. The forwarding methods act only when the host is a BaseActivity, so the same fragment
 * can sit in other activities, where those calls do nothing.
 */
package com.mivaro.mobile.paysdk;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.log.Logger;

abstract public class BaseFragment2 extends Fragment
{
	/**
	 * getClass() runs on the real object, so this holds the subclass name, not BaseFragment2.
	 */
	private String className = getClass().getSimpleName();

	// Consumes clicks on the given view so they do not reach views underneath.
	public void interceptClicks(View contentView)
	{
		contentView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Logger.debug("onClick intercepted");
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Logger.info("BaseFragment", String.format("onActivityCreated %s", className));
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		Logger.info("BaseFragment", String.format("onAttach %s", className));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger.info("BaseFragment", String.format("onCreate %s", className));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		Logger.info("BaseFragment", String.format("onCreateView %s", className));
		// The default Fragment implementation returns null, so a subclass with a UI must override
		// this and supply its own view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Logger.info("BaseFragment", String.format("onDestroy %s", className));
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		Logger.info("BaseFragment", String.format("onDestroyView %s", className));
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		Logger.info("BaseFragment", String.format("onDetach %s", className));
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Logger.info("BaseFragment", String.format("onPause %s", className));
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Logger.info("BaseFragment", String.format("onResume %s", className));
	}

	@Override
	public void onStart()
	{
		super.onStart();
		Logger.info("BaseFragment", String.format("onStart %s", className));
	}

	@Override
	public void onStop()
	{
		super.onStop();
		Logger.info("BaseFragment", String.format("onStop %s", className));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		Logger.info("BaseFragment", String.format("onViewCreated %s", className));
	}

	/**
	 * Goes through BaseActivity.setTitleText, so a BaseDialogActivity host writes to its own title
	 * view.
	 */
	public void setTitle(int titleId)
	{
		FragmentActivity activity = getActivity();
		// getActivity() is null once the fragment is detached, and instanceof is false for null,
		// so a detached fragment skips the call instead of throwing.
		if(activity instanceof BaseActivity)
		{
			((BaseActivity)activity).setTitleText(titleId);
		}
	}

	public void setTitle(String titleName)
	{
		FragmentActivity activity = getActivity();
		if(activity instanceof BaseActivity)
		{
			((BaseActivity)activity).setTitleText(titleName);
		}
	}
	
	/**
	 * Only BaseActivity hosts have this back button to hide; other hosts are left unchanged.
	 */
	public void hideBackButton() {
		FragmentActivity activity = getActivity();
		if(activity instanceof BaseActivity)
		{
			((BaseActivity)activity).hideBackButton();
		}
	}
}
