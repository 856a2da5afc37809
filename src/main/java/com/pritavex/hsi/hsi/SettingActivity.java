/*
 * Settings screen: initViews binds each row to one of three things: opening another screen with a
 * slide, showing a dialog, or making a server call. Two rows call the server. The offline-sync row
 * fetches user friends. On success it renumbers each stored offline post assessment, clears its
 * scores, saves the list and hands it to createJsonRequest. On failure it restores SYNCVERSION
 * from the first stored offline assessment. The subscription row, for pro members only, fetches
 * user settings, stores the purchase history and shows the charter membership date in a dialog.
 */
package com.pritavex.hsi.hsi;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.base.Base;
import com.pritavex.hsi.dialog.DialogFindInformation;
import com.pritavex.hsi.dialog.DialogNotification;
import com.pritavex.hsi.dialog.DialogSubscription;
import com.pritavex.hsi.dialog.DialogWeeklyNotification;
import com.pritavex.hsi.model.ProDetail;
import com.pritavex.hsi.model.PurchaseHistory;
import com.pritavex.hsi.model.TemplatesItem;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.postassessmentmodel.PostAssessmentModel;

import com.android.volley.VolleyError;
import app.util.AppUtils;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.data.ResponseParser;
import app.callback.SettingResetCallback;
import app.callback.SettingResponseCallback;
import app.network.RequestCallback;
import app.hsi.util.HsiCacheStore;
import app.common.enums.FormatType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends Base {
  public static final int DEFAULT_VALUE = 0;
  public PrefsStore session;

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  public int getBannerResId() {
    return R.drawable.background_gradient;
  }

  @Override
  public void onBackPressed() {
    // The base class handles the back press first, then the left slide plays, mirroring the
    // slideLeftTransition used when screens open from here.
    super.onBackPressed();
    AppUtils.slideInFromLeft(this);
  }

  @Override
  public void onInfoClicked() {
    new DialogFindInformation(SettingActivity.this);
  }

  @Override
  public void initViews() {
    // The store must exist before any listener below fires, because the sync and subscription
    // handlers read and write it on click.
    session = new PrefsStore(this);
    TextView txtsync = (TextView) findView(R.id.txtsync);

    findView(R.id.lnoffline).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        try {
          // Without a connection nothing is requested and no progress is shown; the user only gets
          // a toast.
          if (AppUtils.isConnected(SettingActivity.this)) {
            showProgress();
            // Each exit of this callback hides the progress shown above, except the success path
            // that reaches createJsonRequest without an exception.
            ApiRequests.fetchUserFriends(SettingActivity.this, new RequestCallback() {
              @Override
              public void onError(VolleyError error) {
                Log.d("Response", error.toString());
                hideProgress();
                // On a request error the cached SYNCVERSION is reset from the first stored offline
                // assessment, when one is stored.
                List<GetBaseAssessmentModel> offline = session.getOfflineAssessmentData();
                if (offline != null && !offline.isEmpty())
                  HsiCacheStore.putInt2(SettingActivity.this, "SYNCVERSION", offline.get(0).syncversion);
              }

              @Override
              public void onSuccess(String response) {
                // A successful status stores the response's sync version first, then the stored
                // post assessments are renumbered against the session counter.
                if (ResponseParser.parseStatus(response, SettingActivity.this)) {
                  ResponseParser.saveSyncVersion(response, SettingActivity.this);
                  List<PostAssessmentModel> arraylist = session.getPostOfflineAssessments();
                  if (arraylist != null) {
                    // Each assessment takes the next counter value. If getSyncVersion returns 5
                    // and two assessments are stored, they get 6 and 7 and the counter ends at 7.
                    // Every score list is replaced by an empty one.
                    for (int i = 0; i < arraylist.size(); i++) {
                      PostAssessmentModel model = arraylist.get(i);
                      model.scoreList = new ArrayList<>();
                      session.setSyncVersion(session.getSyncVersion() + 1);
                      model.syncversion = session.getSyncVersion();
                      arraylist.set(i, model);
                    }
                    // The renumbered list is written back before the request is created, so the
                    // stored copy already holds the new numbers.
                    session.setPostOfflineAssessments(arraylist);
                    try {
                      ApiRequests.createJsonRequest(SettingActivity.this, new SettingResponseCallback(SettingActivity.this), new SettingResetCallback(SettingActivity.this));
                    } catch (NullPointerException e) {
                      e.printStackTrace();
                      hideProgress();
                    } catch (Exception e) {
                      e.printStackTrace();
                      hideProgress();
                    }
                  } else {
                    // No stored post assessments means there is nothing to upload, so only the
                    // progress is hidden.
                    hideProgress();
                  }
                } else {
                  // A response whose status does not parse as success takes the same SYNCVERSION
                  // reset and progress hiding as the error path.
                  hideProgress();
                  List<GetBaseAssessmentModel> offline = session.getOfflineAssessmentData();
                  if (offline != null && !offline.isEmpty())
                    HsiCacheStore.putInt2(SettingActivity.this, "SYNCVERSION", offline.get(0).syncversion);
                }
          }});
          } else {
            showToast("You are not connected to the Internet. Please check your internet connection and try again.");
          }
        } catch (NullPointerException e) {
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    // Navigation rows open their screen with no extras and play a left slide.
    findView(R.id.llChangeAccountDetails).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        openActivity(SettingActivity.this, ChangeUserDetailActivity.class, null);
        AppUtils.slideLeftTransition(SettingActivity.this);
      }
    });

    findView(R.id.lnsetting).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        openActivity(SettingActivity.this, ChangePasswordActivity.class, null);
        AppUtils.slideLeftTransition(SettingActivity.this);
      }
    });

    findView(R.id.imgback).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        onBackPressed();
      }
    });

    findView(R.id.lnnotification).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        new DialogWeeklyNotification(SettingActivity.this);
      }
    });


    findView(R.id.lnnotification1).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        new DialogNotification(SettingActivity.this);
      }
    });
    findView(R.id.lnsubscription).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        try {
          // Non-members get a toast and no request. A member who is offline gets nothing at all:
          // no toast and no progress.
          if (session.isProMember()) {
            if (AppUtils.isConnected(SettingActivity.this)) {
              showProgress();
              ApiRequests.fetchUserSettings(SettingActivity.this, new RequestCallback() {
                @Override
                public void onError(VolleyError error) {
                  Log.d("Response", error.toString());
                  hideProgress();
                }

                @Override
                public void onSuccess(String response) {
                  Log.d("Response", response);
                  if (ResponseParser.parseStatus(response, SettingActivity.this)) {
                    PurchaseHistory purchaseHistory1 = null;
                    try {
                      JSONObject json = new JSONObject(response);
                      Gson gson = new Gson();
                      // Gson maps the whole response body onto PurchaseHistory, and fields absent
                      // from the JSON keep their defaults.
                      purchaseHistory1 = gson.fromJson(json.toString(), PurchaseHistory.class);
                      if (purchaseHistory1 != null) {
                        if (!purchaseHistory1.equals("")) {
                          session.setPurchaseHistory((purchaseHistory1));
                          if (session.getPurchaseHistory() != null) {
                            ArrayList<TemplatesItem> itemarraylist = new ArrayList<>();
                            ProDetail proDetail = session.getPurchaseHistory().getProDetail();
                            // The subscription dialog opens only when the purchase history carries
                            // a pro detail; otherwise the progress is simply hidden.
                            if (proDetail != null) {
                              // The pro detail becomes a first entry named Charter Membership,
                              // followed by all purchased templates. The combined list is stored
                              // as the purchase template list.
                              TemplatesItem item = new TemplatesItem();
                              item.setTemplate("Charter Membership");
                              // A null or non-numeric price throws here, and the catch blocks
                              // below hide the progress without opening any dialog.
                              item.setTemplatePrice(Double.parseDouble(proDetail.getPrice()));
                              item.setCreatedDate(proDetail.getCreatedDate());
                              itemarraylist.add(item);
                              itemarraylist.addAll(session.getPurchaseHistory().getTemplates());
                              session.setPurchaseTemplate(itemarraylist);
                              String createddate = "";
                              // The dialog date comes from the first stored entry whose trimmed
                              // name is Charter Membership. If no entry matches, createddate stays
                              // empty and that value is what gets formatted.
                              for (int i = 0; i < session.getPurchaseTemplate().size(); i++) {
                                TemplatesItem templatesItem = session.getPurchaseTemplate().get(i);
                                if (templatesItem != null) {
                                  if (templatesItem.getTemplate().trim().equals("Charter Membership")) {
                                    createddate = templatesItem.getCreatedDate();
                                    break;
                                  }
                                }
                              }
                              hideProgress();
                              new DialogSubscription(SettingActivity.this, AppUtils.formatDate(createddate, FormatType.FORMATE3));
                            } else {
                              hideProgress();
                            }
                          }
                        } else {
                          hideProgress();
                        }
                      }
                    } catch (JSONException e) {
                      e.printStackTrace();
                      hideProgress();
                    } catch (NullPointerException e) {
                      e.printStackTrace();
                      hideProgress();
                    } catch (Exception e) {
                      e.printStackTrace();
                      hideProgress();
                    }
                  } else {
                    hideProgress();
                  }
                }
              });
            }
          } else {
            showToast("You have not yet joined as Health Science Index Member.");
          }
        } catch (NullPointerException e) {
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });


    findView(R.id.lnpurchase).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        openActivity(SettingActivity.this, PurchaseActivity.class, null);
        AppUtils.slideLeftTransition(SettingActivity.this);
      }
    });


    findView(R.id.llCustomize).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        openActivity(SettingActivity.this, SelectCustomizeactivity.class, null);
        AppUtils.slideLeftTransition(SettingActivity.this);
      }
    });
  }

  /**
   * Nothing to set up here; all wiring happens in initViews.
   */
  @Override
  public void initData() {
  }
}
