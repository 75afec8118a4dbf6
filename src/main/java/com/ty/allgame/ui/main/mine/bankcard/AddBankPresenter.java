/*
 * Runs the add-bank-card screen: it submits a new card, loads the card list and branch banks, asks
 * for a phone verification code, and owns a shared countdown timer and branch picker. Each request
 * subscribes to an SDK or AppSource call, shows a toast on failure, and reports back through the
 * view only while getView() is non-null. Failed add requests other than code 407 are logged
 * through addBankReport. Code 407 moves the view on with addGoNext. The timer and the picker are
 * each created once and reused, and onDestroy cancels the timer.
 */
package com.ty.allgame.ui.main.mine.bankcard;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.base.entity.BaseEntity;
import com.common.base.net.OnCallback;
import com.common.base.net.TYError;
import com.common.base.net.TYHttpError;
import com.common.base.net.TYServiceError;
import com.entity.AddBankRequest;
import com.entity.UserAddBanksResponse;
import com.ty.allgame.R;
import com.ty.allgame.base.net.BaseYaboNetCallback;
import com.ty.allgame.entity.BranchBankEntity;
import com.ty.allgame.log.LogManager;
import com.ty.allgame.model.AppSource;
import com.ty.allgame.utils.Loading;
import com.ty.allgame.utils.SkinUtils;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.JsonUtil;
import com.tallenor.framework.utils.ToastUtil;

import java.util.List;

import okhttp3.Request;

public class AddBankPresenter extends BasePresenter<BankContract.IAddBankView> implements BankContract.IAddBankPresenter {
  /**
   * Built lazily by buildOptionsPicker and then reused for the presenter's lifetime.
   */
  private OptionsPickerView<BranchBankEntity> mBankBranchOptions;
  /**
   * Created on first createTimer call. onDestroy cancels it if it exists.
   */
  private CountDownTimer mTimer;
  @Override
  public void addBank(AddBankRequest entity) {
    // Shows the loading dialog. The failure path always closes it, while the success path closes
    // it only when a view is attached.
    Loading.ins().loading(getActivity());
    TYUserSDK.with(getActivity())
        .addCardList(entity)
        .subscribe(new OnCallback<BaseEntity>() {
          @Override
          public void fails(TYError error) {
            // The toast and the loading close happen before the code check, so the user sees the
            // message even when code 407 leads to addGoNext.
            ToastUtil.showToast(error.errorMessage);
            Loading.ins().finish();
            if (TextUtils.isEmpty(error.code + "")) {
                addBankReport(error, JsonUtil.toJson(entity), "2");
            } else if (!TextUtils.equals(error.code + "", "407")) {
                addBankReport(error, JsonUtil.toJson(entity), "2");
            } else if (getView() != null) {
                getView().addGoNext();
            }
          }

          @Override
          public void onSuccess(BaseEntity baseEntity) throws Exception {
            if (getView() == null) return;
            Loading.ins().finish();
            getView().onAddBankSuc();
          }
        });
  }

  @Override
  public void getBanks(String userId) {
    // The userId argument is not passed on. The SDK call takes no user parameter.
    TYUserSDK.with(getActivity())
        .getBindCardList()
        .subscribe(new OnCallback<UserAddBanksResponse>() {
          @Override
          public void fails(TYError error) {
            ToastUtil.showToast(error.errorMessage);
          }

          @Override
          public void onSuccess(UserAddBanksResponse userBankResponse) throws Exception {
            if (getView() == null) return;
            getView().onGetBanksSuc(userBankResponse.data);
          }
        });
  }

  /**
   * An inner class, so onSuccess can reach the presenter's view through AddBankPresenter.this.
   */
  class BranchBankResultCallback extends BaseYaboNetCallback<List<BranchBankEntity>> {
    public BranchBankResultCallback(BasePresenter basePresenter) {
      super(basePresenter);
    }

    @Override
    public void onSuccess(List<BranchBankEntity> data) throws Exception {
      AddBankPresenter.this.getView().onGetBranchBank(data);
    }

    @Override
    public boolean fails(TYError error) {
      ToastUtil.showToast(error.errorMessage);
      return false;
    }
  }

  @Override
  public void getBranchBank(String bankName, String province, String city) {
    // Arguments go through in the order bank name, province, city. lifecycle(getFragment()) ties
    // the request to the fragment.
    AppSource.getBranchBank(bankName, province, city).lifecycle(getFragment()).getRxResult().subscribe(new BranchBankResultCallback(this));
  }


  @Override
  public void getVerificationPhoneCode(String phone) {
    TYUserSDK
            .with(getActivity())
            .getCardVerify(phone)
            .subscribe(new OnCallback<Object>() {
              @Override
              public void fails(TYError error) {
                ToastUtil.showToast(error.errorMessage);
                if(getView() != null) {
                  getView().getVerifyCodeFail();
                }
              }

              @Override
              public void onSuccess(Object baseEntity) throws Exception {
                if(getView() != null) {
                  getView().getVerifyCodeSuccess();
                }
              }
            });
  }

  @Override
  public CountDownTimer createTimer() {
    // Later calls return the same timer, so each caller shares one countdown and must start it
    // itself.
    if (mTimer == null) {
      // Counts down 60 seconds with a tick every second. Each tick passes the remaining
      // milliseconds to the view, and the end calls the view's finish.
      mTimer = new CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
          if(getView() != null) {
            getView().tick(millisUntilFinished);
          }
        }

        @Override
        public void onFinish() {
          if(getView() != null) {
            getView().finish();
          }
        }
      };
    }
    return mTimer;

  }

  @Override
  public OptionsPickerView<BranchBankEntity> buildOptionsPicker(OnOptionsSelectListener listener) {
    // A cached picker keeps the listener from its first build, so the listener passed on any later
    // call is ignored.
    if (mBankBranchOptions != null) {
      return mBankBranchOptions;
    }
    mBankBranchOptions = new OptionsPickerBuilder(getActivity(), listener)
            .setSubmitText("确定")
            .setCancelText("取消")
            .setTitleText("选择支行")
            .setSubCalSize(16)
            .setTitleSize(16)
            .setLineSpacingMultiplier(2.5f)//设置两横线之间的间隔
            .setTitleColor(SkinUtils.color(getActivity(), R.color.text_43494d))
            .setSubmitColor(getActivity().getResources().getColor(R.color.mainColor))
            .setCancelColor(getActivity().getResources().getColor(R.color.text_999999))
            .setTitleBgColor(SkinUtils.color(getActivity(), R.color.background_ffffff))
            .setBgColor(SkinUtils.color(getActivity(), R.color.background_f5f5f9))
            .setTextColorCenter(SkinUtils.color(getActivity(), R.color.text_43494d))
            .setDividerColor(SkinUtils.color(getActivity(), R.color.line_e6e6e6))
            .setContentTextSize(16)
            .setLabels("", "", "")
            .isCenterLabel(false)
            .setCyclic(false, false, false)
            .setSelectOptions(0,0,0)
            .setOutSideCancelable(true)
            .isDialog(false)
            .isRestoreItem(true)
            .build();
    return mBankBranchOptions;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling stops further tick and finish calls after the presenter is destroyed.
    if (mTimer != null) {
      mTimer.cancel();
    }
  }

  /**
   * Sends a failed add request to LogManager along with the URL, request headers and body. The
   * X-API-TOKEN header is removed first. Any exception is caught and logged, so a reporting
   * failure never reaches the caller.
   */
  private void addBankReport(TYError tyError, String requestBody, String flag) {
    try {
      String host = "";
      Request hosts = tyError.getRequest();
      if (hosts != null) {
        host = hosts.url().toString();
      }

      String requestHeader = "";
      // 上报前去掉请求头中的 token
      if (tyError.getRequest() != null) {
        requestHeader = tyError.getRequest().headers().newBuilder().removeAll("X-API-TOKEN").build().toString();
      }

      String responseHeader = "";
      if (tyError.getResponse() != null) {
        responseHeader = tyError.getResponse().headers().toString();
      }
      if (tyError instanceof TYHttpError) {
        TYHttpError httpError = (TYHttpError) tyError;
        int httpCode;
        String throwable;
        // HTTP errors with a code below 600 are skipped, so only larger codes are logged.
        if (httpError.code < 600) {
          return;
        }
        // Codes 11001 to 11005 map to HTTP code 999 with a named label. For example, 11002 gives
        // responseHttpCode "999" and body ",throwable:TimeoutException". 11007 maps to 1111, and
        // other codes pass through with the error message.
        if (httpError.code == 11002) {
          httpCode = 999;
          throwable = ",throwable:TimeoutException";
        } else if (httpError.code == 11001) {
          httpCode = 999;
          throwable = ",throwable:NetworkException";
        } else if (httpError.code == 11003) {
          httpCode = 999;
          throwable = ",throwable:RequestDataException";
        } else if (httpError.code == 11004) {
          httpCode = 999;
          throwable = ",throwable:UnknownHostException";
        } else if (httpError.code == 11005) {
          httpCode = 999;
          throwable = ",throwable:RequestParamsException";
        } else if (httpError.code == 11007) {
          httpCode = 1111;
          throwable = ",throwable:" + tyError.getMessage();
        } else {
          httpCode = tyError.code;
          throwable = ",throwable:" + tyError.getMessage();
        }
        LogManager.getInstance().recordNormalLog()
                .setRequestBody(requestBody)
                .setRequestHeader(requestHeader)
                .setRequestBody(requestBody)
                .setResponseHttpCode(String.valueOf(httpCode))
                .setResponseBody(throwable)
                .setResponseStatusCode(String.valueOf(999))
                .setFlags(flag)
                .setHost(host)
                .submit();

      } else if (tyError instanceof TYServiceError) {
        TYServiceError serviceError = (TYServiceError) tyError;
        LogManager.getInstance().recordNormalLog()
                .setFlags(flag)
                .setRequestHeader(requestHeader)
                .setResponseHeader(responseHeader)
                .setRequestBody(requestBody)
                .setResponseHttpCode(String.valueOf(200))
                .setResponseStatusCode(String.valueOf(serviceError.code))
                .setResponseBody(serviceError.getMessage())
                .setHost(host)
                .submit();
      }
    } catch (Exception ex) {
      LogUtils.e(ex);
    }
  }

}
