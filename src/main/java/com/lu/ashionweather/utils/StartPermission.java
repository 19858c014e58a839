/*
 * Drives the startup consent and runtime-permission flow for one Activity. It first shows the
 * privacy agreement to users who have not accepted it, and otherwise may show a phone-state prompt
 * to returning users. It then requests location and phone-state permissions through RxPermissions
 * and reports the outcome to an OnPermissionListener. Agreeing, finishing a permission request and
 * declining a permission dialog all end in permissionOnCompleted, which passes on whether location
 * was granted and any settings dialog shown. Per-request state lives in fields that
 * applyPermission resets, and long-lived counters and flags live in shared preferences; destroy
 * nulls the activity, so call it last.
 */
package com.lu.ashionweather.utils;

import com.lu.utils.LanguageUtils;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BasicFunctionSetActivity;
import com.lu.ashionweather.adpater.MyClickable;
import com.lu.ashionweather.dialog.UserDialog;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.dialog.AgreementDialog;
import com.lu.dialog.SixthTypeDialog;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.figerflyads.test.TestUtils;
import com.lu.figerflyads.utils.AdSdkInit;
import com.lu.listener.PermissionDialogClickListener;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.NumberOfStartManager;
import com.lu.utils.PermissionUtils;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class StartPermission {

	/**
	 * Host activity used to build every dialog and permission request; destroy sets it to null.
	 */
	private Activity activity;

	/**
	 * Built fresh each time showPrivacyAgreementDialog runs; the second dialog's agree button also
	 * dismisses it.
	 */
	private AgreementDialog privacyDialog;

    /**
     * Built once on the first decline and then reused, so its listener and text are set only on
     * first build.
     */
    private SixthTypeDialog disPrivacyDialog;

	/**
	 * Type codes passed to applyPermission; getApplyPermission maps 1 to location, 2 to phone
	 * state, and 0 or any other value to both.
	 */
	private final int LOCATION_TYPE = 1;

	private final int READ_PHONE_STATE_TYPE = 2;

	private final int LOCATION_READ_PHONE_STATE_TYPE = 0;

	/**
	 * Subscription of the latest permission request, saved in onSubscribe and disposed by destroy.
	 */
	private Disposable disposable;

	private OnPermissionListener permissionListener;

    /**
     * Preference key set true after the first permanent location refusal and reset to false once
     * location is granted.
     */
    private static String IS_SELECT_NO_SHOW_PERMISSION = "is_select_no_show_permission";

    /**
     * Sent as a string with every allow, refuse and no-reminder analytics event.
     */
    private int permissionRecycleCount;

    private ArrayList<String> refusePermission;

    /**
     * Read by getToSetOpenPermissionContent to decide which entries appear in the settings prompt;
     * initPermissionList clears it at the start of each request.
     */
    private ArrayList<String> refusePermissionSelectNoShow;

    /**
     * Set true in addUmCountAllow when phone state is granted and never reset, so it stays true
     * for the life of this object.
     */
    private boolean isAllowReadPhoneState;

	private UserDialog refusePermissionDialog;

    private UserDialog intoSetOpenDialog;

    /**
     * Passed to the listener by permissionOnCompleted; becomes true on the first location grant of
     * a request.
     */
    boolean isGrantedLocation;

    /**
     * App-details dialog shown after a repeated permanent location refusal; applyPermission clears
     * it so the listener never receives one from an earlier request.
     */
    Dialog locationDialog;

    PermissionDialogClickListener dialogClickListener;

    /**
     * Coarse and fine location arrive as separate results; this flag lets only the first of them
     * in each request update state.
     */
    boolean applyLocation;

    // 1 once the app details dialog was shown for location, raised to 2 by addLocationNumber
    private int autoLocationNuber = -1;

    private UserDialog permissionDialog;
    /**
     * Only stores the activity; no dialog or request is built until a show or apply method runs.
     */
    public StartPermission(Activity activity){
		this.activity = activity;
	}

    public void setIDialogClickListener(PermissionDialogClickListener dialogClickListener){
	    this.dialogClickListener = dialogClickListener;
    }

	/**
	 * Agreement dialog is displayed
	 */
	public void showPrivacyDialog() {
		//Users who still have to accept the agreement count as new users
		if (Utils.isAgreementDialog()) {
			// Users who still have to accept the agreement are flagged as new before the dialog
			// appears.
			BaseApplication.setIsNewUser(true);
			showPrivacyAgreementDialog();
		} else {
			// Returning users see the phone-state prompt only when the day-3 or day-6 rule allows
			// it; otherwise the listener is told at once.
			if (isShowPhonePermissionPromit()) {
				refusePermissionDialog();
			} else {
				permissionOnCompleted();
			}
		}
	}

	/**
	 * display agreement dialog
	 */
	private void showPrivacyAgreementDialog() {
		// The callbacks read the privacyDialog field, so they always act on the newest dialog.
		privacyDialog = new AgreementDialog(activity);
		privacyDialog.setAgreemengDialogClick(new AgreementDialog.AgreemengDialogClick() {
			@Override
			public void onAgreementClick(View view) {
				if (LanguageUtils.isChinaContainsTWUser()) {
					PrivacyActivity.startPage(activity, "","https://www.weather-vendor.example/page_ashionweather/protocol/weather_app_protocol.jsp?appName="+Utils.getApplicationName(MyApplication.getContextObject()));
				}else {
					PrivacyActivity.startPage(activity, "", "https://www.weather-vendor.example/page_news/protocol/privacy_en.html");
				}
			}

			@Override
			public void onServiceAgreementClick(View view) {
				if (LanguageUtils.isChinaContainsTWUser()) {
					PrivacyActivity.startPage(activity, "","https://www.weather-vendor.example/page_ashionweather/protocol/weather_service_protocol.jsp?appName="+Utils.getApplicationName(MyApplication.getContextObject()));
				}else {
					PrivacyActivity.startPage(activity, "", "https://www.weather-vendor.example/page_ashionweather/protocol/weather_app_protocol.jsp?appName="+Utils.getApplicationName(MyApplication.getContextObject()));
				}
			}

			@Override
			public void onPartnersInfoClick(View view) {
				PrivacyActivity.startPage(activity, "","https://www.weather-vendor.example/page_ashionweather/protocol/partners_info.html");
			}

			@Override
			public void onAgreeClick(View view) {
				// Dismisses the dialog before agreePrivacy, which goes on to notify the listener.
				privacyDialog.dismiss();
				agreePrivacy();
			}

			@Override
			public void onDisAgreeClick(View view) {
				// Users in the Chinese-language group get a second chance dialog; other users'
				// decline closes the dialog and finishes the activity.
				if (LanguageUtils.isChinaContainsTWUser()) {
					showDisagreePrivacyAgreementDialog();
				}else {
					privacyDialog.dismiss();
					activity.finish();
				}
			}
		});
		// Not cancelable, so the back key cannot skip the agree or decline choice.
		privacyDialog.setCancelable(false);
		privacyDialog.setTvContent(Utils.changeAppName(activity.getString(R.string.agreement_content)));
		privacyDialog.show();
	}

	/**
	 * Show the second privacy dialog after the agreement was declined
	 */
	private void showDisagreePrivacyAgreementDialog() {
		if (disPrivacyDialog == null) {
			disPrivacyDialog = new SixthTypeDialog(activity);
			disPrivacyDialog.setOnSixthTypeDialogClickListener(new SixthTypeDialog.onSixthTypeDialogClickListener() {
				@Override
				public void leftButtonClick() {
					toOpenBasicFunction();
				}

				@Override
				public void rightButtonClick() {
					// The first agreement dialog is still open underneath, so both dialogs are
					// dismissed before agreeing.
					privacyDialog.dismiss();
					disPrivacyDialog.dismiss();
					agreePrivacy();
				}
			});

			SpannableStringBuilder apn = new SpannableStringBuilder();
			String apnStr = activity.getResources().getString(R.string.second_content);
			SpannableString  mSpanend = new SpannableString(apnStr);
			// Characters 6 to 9 and 11 to 14 of second_content become links; the offsets are tied
			// to that string's wording and must move with it.
			mSpanend.setSpan(new MyClickable(MyApplication.getContextObject(),new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rapid repeated taps are ignored so the page opens only once.
					if (FastClickUtil.isFastDoubleClick()) return;

					PrivacyActivity.startPage(activity, "", "https://www.weather-vendor.example/page_ashionweather/protocol/weather_app_protocol.jsp?appName="+Utils.getApplicationName(MyApplication.getContextObject()));
				}
			}), 6, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			mSpanend.setSpan(new MyClickable(MyApplication.getContextObject(),new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (FastClickUtil.isFastDoubleClick()) return;

					PrivacyActivity.startPage(activity, "","https://www.weather-vendor.example/page_ashionweather/protocol/weather_service_protocol.jsp?appName="+Utils.getApplicationName(MyApplication.getContextObject()));
				}
			}), 11, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			apn.append(mSpanend);
			// LinkMovementMethod is needed for the clickable spans to receive taps, and the
			// transparent highlight hides the tap highlight.
			disPrivacyDialog.getTvContent().setMovementMethod(LinkMovementMethod.getInstance());
			disPrivacyDialog.getTvContent().setHighlightColor(Color.TRANSPARENT);
			disPrivacyDialog.getTvContent().setText(apn);
		}
		disPrivacyDialog.setCancelable(false);
		disPrivacyDialog.show();
	}

	/**
	 * Open the basic function settings page; closes the dialogs and the activity when the user chooses it
	 */
	private void toOpenBasicFunction() {
		BasicFunctionSetActivity.start(activity, new BasicFunctionSetActivity.ExitCallback() {
			@Override
			public void onExit(boolean isNativeLifecycle) {
				// Only an exit reported with isNativeLifecycle true closes both dialogs and the
				// activity; otherwise the second dialog stays up.
				if (isNativeLifecycle) {
					if (disPrivacyDialog != null) {
						disPrivacyDialog.dismiss();
					}
					if (privacyDialog != null) {
						privacyDialog.dismiss();
					}
					activity.finish();
				}
			}
		});
	}

	/**
	 * Is there a phone authorization application
	 * @return
	 */
	private boolean isShowPhonePermissionPromit() {
		//If it is above Android10.0, i.e. 29, it is not requested
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Phone state is never requested from Q on, and below M there is no runtime request,
			// so both cases return false.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				return false;
			}

			// No prompt when phone state is already granted.
			if(PermissionUtils.checkPermissions(Manifest.permission.READ_PHONE_STATE)){
				return false;
			}
			//If the number of days is not 3 or 6, no application will be made. If 3 is applied for and rejected, it will not be applied for until Day 6.
			int day = NumberOfStartManager.getInstance().getStartEntity().getDayNumber();
			// Debug builds replace the day count with a test value and log it with the stored
			// prompt counter.
			if(BaseApplication.isDebug()){
				day = TestUtils.getTestUseDay();
				LogUtil.i("判断是否需要申请电话权限，累计使用天数 "+day+" 已申请次数 "+getPhonePermissionNumber());
			}
			// The counter is saved before the prompt shows, so each prompt counts whatever the
			// answer. Day 3 with counter 0 saves 1 and prompts; a second launch on day 3 sees 1
			// and does not. Day 6 with counter 1 saves 2 and prompts. Counter 3, saved after a
			// permanent refusal, matches neither day, so prompting stops for good.
			if (day == 3) {
				int number = getPhonePermissionNumber();
				if (number == 0) {
					savePhonePermissionNumber(1);
					return true;
				} else {
					return false;
				}
			} else if (day == 6) {
				int number = getPhonePermissionNumber();
				if (number == 1) {
					savePhonePermissionNumber(2);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Resource release
	 */
	public void destroy(){
		// Stops delivery of any remaining permission results to this object.
		if(disposable != null && !disposable.isDisposed()){
			disposable.dispose();
		}

		if (refusePermission != null) {
		    refusePermission.clear();
		    refusePermission = null;
        }

        if (refusePermissionSelectNoShow != null) {
            refusePermissionSelectNoShow.clear();
            refusePermissionSelectNoShow = null;
        }

        activity = null;
	}


	/**
	 * Set permission listener
	 * @param permissionListener
	 */
	public void setOnPermissionListener(OnPermissionListener permissionListener){
		this.permissionListener = permissionListener;
	}

	/**
	 * Whether any of the privacy or permission dialogs is currently showing
	 * @return
	 */
	public boolean isShowDialog() {
		// Checks only the five privacy and permission dialogs; locationDialog is not included.
		if (privacyDialog != null && privacyDialog.isShowing()) {
			return true;
		}

		if (disPrivacyDialog != null && disPrivacyDialog.isShowing()) {
			return true;
		}

		if (permissionDialog != null && permissionDialog.isShowing()) {
			return true;
		}

        if (refusePermissionDialog != null && refusePermissionDialog.isShowing()) {
            return true;
        }

        if (intoSetOpenDialog != null && intoSetOpenDialog.isShowing()) {
            return true;
        }

		return false;
	}

	/**
	 * Permission application to the mobile phone
	 */
	public void applyPermission(int type) {
	    // Arms the guard so the first location result of this request is the one that updates
	    // state.
	    applyLocation = true;
        // 每次申请定位权限之前 清空定位Dialog的引用
        locationDialog = null;
			String[] permissionsDec = getApplyPermission(type);

			// requestEach emits one Permission per requested name and then completes.
			final RxPermissions rxPermissions = new RxPermissions(activity);
			rxPermissions.requestEach(permissionsDec).subscribe(new Observer<Permission>() {
				@Override
				public void onSubscribe(Disposable d) {
					// Keeps the subscription for destroy and resets the refusal lists before the
					// first result arrives.
					disposable = d;
					initPermissionList();
				}

				@Override
				public void onNext(Permission permission) {
					permissionOnDext(permission);
				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onComplete() {
					// Runs after every result of this request, so the listener sees the final
					// isGrantedLocation.
					permissionOnCompleted();
				}
			});
	}

	/**
	 * Does nothing when no listener has been set.
	 */
	private void permissionOnCompleted() {
		if (permissionListener != null) {
			permissionListener.onPermissionComplete(isGrantedLocation, locationDialog);
		}
	}

	private void permissionOnDext(Permission permission) {
		// Three outcomes: granted; refused while the system still allows asking again (rationale
		// true); refused with rationale false, handled as a "don't ask again" refusal.
		if (permission.granted) {
            if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name) || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                if (applyLocation) {
                    applyLocation = false;

                    // 获取到定位权限
                    isGrantedLocation = true;
                    // 只要申请过一次定位权限，并允许，则删除权限不再提醒的标志
                    if (SharedPreferenceUtils_Pref.getBoolean(MyApplication.getContextObject(), IS_SELECT_NO_SHOW_PERMISSION, false)) {
                        SharedPreferenceUtils_Pref.saveBoolean(MyApplication.getContextObject(), IS_SELECT_NO_SHOW_PERMISSION, false);
                    }
                }
            }

            // Logs an allow event for the permission; for phone state this also records the grant.
            addUmCountAllow(permission);
		} else if (permission.shouldShowRequestPermissionRationale) {
			//The user refused this request without choosing not to be asked again
            if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
                // Keeps the refusal time so other code can read it back through
                // getRefusePhonePermissionTime.
                saveRefusePhonePermissionTime();
            }
			addUmCountRefuse(permission);
		} else {
            // The first permanent location refusal only sets the flag. On a later request the flag
            // is already true, so the app-details dialog is shown and autoLocationNuber becomes 1.
            if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name) || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                if (applyLocation) {
                    applyLocation = false;

                    // 是否选择过不再提示
                    if (SharedPreferenceUtils_Pref.getBoolean(MyApplication.getContextObject(), IS_SELECT_NO_SHOW_PERMISSION, false)) {
                        autoLocationNuber = 1;
                        locationDialog = Utils.showOpenApplicationDetailsDialog(activity, R.style.custom_share_dialog_style, dialogClickListener);
                    } else {
                        // 第一次被拒绝后，要记录用户是否选择了不再提醒
                        SharedPreferenceUtils_Pref.saveBoolean(MyApplication.getContextObject(), IS_SELECT_NO_SHOW_PERMISSION, true);
                    }
                }
            } else if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
				//The user denies this permission request and prevents requests from prompting for you asked. Before it can be reauthorized, you need to tell the user to enable this permission through the system settings. At this time, the[never ask again] option should appear in the permission dialog box
				savePhonePermissionNumber(3);
			}
			addUmCountRemind(permission);
		}
	}

	public int getautoLocationNuber() {
	    return autoLocationNuber;
    }

    /**
     * Only moves 1 to 2; every other value is left as is, so repeated calls keep it at 2.
     */
    public void addLocationNumber() {
	    if (autoLocationNuber == 1) {
	        autoLocationNuber = autoLocationNuber + 1;
        }
    }

	/**
	 * Cumulative number of phone permissions applied for
	 * @return
	 */
	private static int getPhonePermissionNumber() {
		// Holds the phone prompt stage: 0 means never prompted, 1 after the day-3 prompt, 2 after
		// the day-6 prompt, and 3 after a permanent refusal.
		return SharedPreferenceUtils_Pref.getInt(BaseApplication.getContext(),"REFUSE_PHONE_PERMISSION_NUMBER", 0);
	}

	/**
	 * Record the total Numbers of mobile phone permissions applied
	 * @param type
	 */
	private static void savePhonePermissionNumber(int type) {
		SharedPreferenceUtils_Pref.saveInt(BaseApplication.getContext(), "REFUSE_PHONE_PERMISSION_NUMBER", type);
	}

    public static void saveRefusePhonePermissionTime() {
	    // Stored as epoch milliseconds.
	    SharedPreferenceUtils_Pref.saveLong(BaseApplication.getContext(), "REFUSE_PHONE_PERMISSION_TIME", System.currentTimeMillis());
    }

    public static long getRefusePhonePermissionTime() {
        // Returns 0 when no refusal time has been saved.
        return SharedPreferenceUtils_Pref.getLong(BaseApplication.getContext(), "REFUSE_PHONE_PERMISSION_TIME", 0L);
    }

    /**
     * Reuses existing lists when possible, clearing them so entries from an earlier request do not
     * carry over.
     */
    private void initPermissionList() {
        if (refusePermission == null) {
            refusePermission = new ArrayList<>(3);
        } else {
            refusePermission.clear();
        }

        if (refusePermissionSelectNoShow == null) {
            refusePermissionSelectNoShow = new ArrayList<>(3);
        } else {
            refusePermissionSelectNoShow.clear();
        }
    }

	private void addUmCountAllow(Permission permission) {
        // Only coarse location is logged for location, so a fine-location grant sends no event.
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name)) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "Jurisdiction_Location_Allow", "Allow", "" + permissionRecycleCount);
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
            isAllowReadPhoneState = true;
            UmengUtils.onEvent(MyApplication.getContextObject(), "Jurisdiction_Identifier_Allow", "Allow", "" + permissionRecycleCount);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "Jurisdiction_Storage_Allow", "Allow", "" + permissionRecycleCount);
        }
    }

    private void addUmCountRefuse(Permission permission) {
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name)) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "Jurisdiction_Location_Refuse", "Refuse", "" + permissionRecycleCount);
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "Jurisdiction_Identifier_Refuse", "Refuse", "" + permissionRecycleCount);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "Jurisdiction_Storage_Refuse", "Refuse", "" + permissionRecycleCount);
        }
    }

    private void addUmCountRemind(Permission permission) {
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name)) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "Jurisdiction_Location_NoReminder", "Remind", "" + permissionRecycleCount);
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "Jurisdiction_Identifier_NoReminder", "Remind", "" + permissionRecycleCount);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "Jurisdiction_Storage_NoReminder", "Remind", "" + permissionRecycleCount);
        }
    }

	private String[] getApplyPermission(int type) {
		// From Q on, the type is ignored and only the two location permissions are requested.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
		}
		if (LOCATION_TYPE == type) {
            return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
		} else  if (READ_PHONE_STATE_TYPE == type) {
			return new String[]{Manifest.permission.READ_PHONE_STATE};
		}
		return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
	}

    public void showPermsssionDescDialog(boolean onlyShowLocation) {
	    // Either explains the permissions first or requests location straight away.
	    if (isShowPermsssionDescDialog()) {
	        showPermissionDescDialog(onlyShowLocation);
        } else {
            applyPermission(LOCATION_TYPE);
        }
    }

    private void showPermissionDescDialog(boolean onlyShowLocation) {
        // onlyShowLocation is applied only when the dialog is first built; later calls hide the
        // device entry when only location is wanted or phone state is already granted.
        if (permissionDialog == null) {
            permissionDialog = getPermissionDialog();
            permissionDialog.setTitleHeight(DeviceUtil.dip2px(MyApplication.getContextObject(), 32));
            permissionDialog.setTitleVisible(true);
            permissionDialog.setContentTextSize(20);
            permissionDialog.setOnlyShowLocation(onlyShowLocation);
            String content = activity.getResources().getString(R.string.apply_permission_content_content);
            permissionDialog.init("", content,
                    activity.getResources().getString(R.string.agree),
                    activity.getResources().getString(R.string.disagree_n), false, "", "", new UserDialog.OnClickRightButtonListener() {
                @Override
                public void onClick(View view, String userInput) {
                    permissionDialog.dismiss();
                    // When the dialog shows the device entry, phone state is requested together
                    // with location (type 0); otherwise location alone (type 1).
                    applyPermission(permissionDialog.isShowDevie() ? LOCATION_READ_PHONE_STATE_TYPE : LOCATION_TYPE);
                }
            }, new UserDialog.OnClickLeftButtonListener(){
                @Override
                public void onClick(View view, String userInput) {
                    permissionDialog.dismiss();
                    // The refusal time is recorded only on M through P, the versions where phone
                    // state is requested.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        saveRefusePhonePermissionTime();
                    }
                    permissionOnCompleted();
                }
            });

            permissionDialog.show();

            // The partner-list text is filled in after show, and only when the dialog provides
            // that view.
            TextView tvThreeList = permissionDialog.getTvThreeList();
            if (tvThreeList != null) {
                SpannableStringBuilder apn = new SpannableStringBuilder();
                String apnStr = activity.getResources().getString(R.string.three_list);
                SpannableString mSpanend = new SpannableString(apnStr);
                mSpanend.setSpan(new MyClickable(MyApplication.getContextObject(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastDoubleClick()) return;

                        PrivacyActivity.startPage(activity, "", "https://www.weather-vendor.example/page_ashionweather/protocol/partners_info.html");
                    }
                }), 23, 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                apn.append(mSpanend);
                tvThreeList.setMovementMethod(LinkMovementMethod.getInstance());
                tvThreeList.setHighlightColor(Color.TRANSPARENT);
                tvThreeList.setText(apn);
                tvThreeList.setVisibility(View.VISIBLE);
            }
        } else {
            if (onlyShowLocation || PermissionUtils.checkPermissions(Manifest.permission.READ_PHONE_STATE)) {
                permissionDialog.hideDevicePermissionView();
            }
            permissionDialog.show();
        }

    }

    private void refusePermissionDialog() {
	    if (refusePermissionDialog == null) {
            refusePermissionDialog = getPermissionDialog();
            // Phone-state-only variant with an empty left button label; it is built once and shown
            // again on later calls.
            refusePermissionDialog.setOnlyShowReadPhone(true);
            refusePermissionDialog.setTitleHeight(DeviceUtil.dip2px(MyApplication.getContextObject(), 32));
            refusePermissionDialog.setTitleVisible(true);
            refusePermissionDialog.setContentTextSize(20);
            refusePermissionDialog.init("", activity.getResources().getString(R.string.allow_permission_to_use),
                    activity.getResources().getString(R.string.agree),
                    "", false, "", "", new UserDialog.OnClickRightButtonListener() {
                        @Override
                        public void onClick(View view, String userInput) {
                            refusePermissionDialog.dismiss();
                            // Requests only phone state (type 2).
                            applyPermission(READ_PHONE_STATE_TYPE);
                        }
                    }, new UserDialog.OnClickLeftButtonListener(){
                        @Override
                        public void onClick(View view, String userInput) {
                            refusePermissionDialog.dismiss();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                saveRefusePhonePermissionTime();
                            }
                            permissionOnCompleted();
                        }
                    });

        }
	    refusePermissionDialog.show();
    }

    private void inToSetOpenPermissionDialog() {
        // Built fresh on each call; its single button opens the app's system settings page, and it
        // cannot be cancelled.
        intoSetOpenDialog = new UserDialog(activity);
        intoSetOpenDialog.setTitleHeight(DeviceUtil.dip2px(MyApplication.getContextObject(), 32));
        intoSetOpenDialog.setTitleVisible(true);
        intoSetOpenDialog.setCanceledOnTouchOutside(false);
        intoSetOpenDialog.setCancelable(false);
        intoSetOpenDialog.setContentTextSize(16);
        intoSetOpenDialog.setContentLineSpace(DeviceUtil.dip2px(MyApplication.getContextObject(), 4));
        intoSetOpenDialog.init("", getToSetOpenPermissionContent(), activity.getResources().getString(R.string.to_set),
                "", false, "", "", new UserDialog.OnClickRightButtonListener() {
                    @Override
                    public void onClick(View view, String userInput) {
                        intoSetOpenDialog.dismiss();
                        PermissionUtils.startAppDetails(activity);
                    }
                }, null);

        intoSetOpenDialog.show();
    }

    /**
     * Replaces the "*" placeholder in to_set_permission_des with a numbered list and colors
     * exactly the inserted text. With both permanently refused, the inserted text is "1、" plus the
     * telephone label followed by "2、" plus the storage label, and the span runs from the "*"
     * index for that text's length. Storage alone is numbered 1.
     */
    private SpannableStringBuilder getToSetOpenPermissionContent() {
        String content = activity.getResources().getString(R.string.to_set_permission_des);
        StringBuffer permissionSb = new StringBuffer();
        if (refusePermissionSelectNoShow.contains(Manifest.permission.READ_PHONE_STATE)) {
            permissionSb.append("1、" + activity.getResources().getString(R.string.telephone));
        }

        if (refusePermissionSelectNoShow.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (permissionSb.length() > 0) {
                permissionSb.append("2、" + activity.getResources().getString(R.string.storage));
            } else {
                permissionSb.append("1、" + activity.getResources().getString(R.string.storage));
            }
        }
        int start = content.indexOf("*");
        int end = start + permissionSb.length();
        String permission = content.replace("*", permissionSb.toString());
        // 设置文本颜色
        SpannableStringBuilder style = new SpannableStringBuilder(permission);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ee2a1a")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Shared base for the permission dialogs: 332dp wide, not cancelable, centered title and
     * left-aligned content; callers add their own text and buttons.
     */
    private UserDialog getPermissionDialog() {
        UserDialog permissionDialog = new UserDialog(activity);
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setCancelable(false);
        permissionDialog.setLoadPermissionItem(true);
        permissionDialog.setTitleGravity(Gravity.CENTER);
        permissionDialog.setDialogWidth(DeviceUtil.dip2px(MyApplication.getContextObject(), 332));
        permissionDialog.setTitleMarginLeft(0);
        permissionDialog.setContentMarginLeft(DeviceUtil.dip2px(MyApplication.getContextObject(), 16));
        permissionDialog.setContentGravity(Gravity.LEFT);
        return permissionDialog;
    }

	/**
	 * Agree to the User Privacy Agreement
	 */
	public void agreePrivacy() {
		//Store privacy tags
		LogUtil.i("perm", "************** 同意隐私协议*****************");
		// Persists acceptance before any SDK is started.
		SharedPreferenceUtils.saveBoolean(MyApplication.getContext(), "isShowAgreement", false);

		//Initialize other SDKS after agree to the Agreement
		MyApplication.getApplication().delayInit();

		AdSdkInit.getInstance().setAppName(MyApplication.getContextObject().getString(R.string.app_name)).priorityInit(true);
		// Reports a location result of false unless an earlier request in this object already
		// granted it.
		permissionOnCompleted();
	}


	/**
	 * Whether to show the permission description dialog before requesting location
	 *
	 * @return
	 */
	private boolean isShowPermsssionDescDialog() {
		// True only when the target SDK is above 22, the user is in the Chinese-language group,
		// the device is one of the four listed makers or runs O or later, the OS is M or later,
		// and coarse location is not yet granted.
		if (MyApplication.getContextObject().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
			if (Utils.isChinaContainsTWUser() && (DeviceUtil.isPhone("huawei") || DeviceUtil.isPhone("honor")  || DeviceUtil.isPhone("samsung") || DeviceUtil.isPhone("xiaomi") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!PermissionUtils.checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)) {
						return true;
					}
				}
			}
		}
		return false;
	}

    public boolean isAllowPhoneStatePermission() {
	    return isAllowReadPhoneState;
    }

	/**
	 * Receives each completed flow; locationDialog is null unless the current request showed the
	 * app-details dialog.
	 */
	public interface OnPermissionListener {
		/**
		 * Response result when permission is successfully obtained/disabled
		 *
		 * @param isGrantedLocation True if accepted
		 */
		void onPermissionComplete(boolean isGrantedLocation, Dialog locationDialog);
	}
}
