/*
 * Presenter for the order list screen. It sends order-list, confirm-receipt, cancel and rebuy
 * requests through APIService with the token stored under key_user_token, then hands each result
 * to MyOrderView or opens another Activity. Each request first checks that the view is active, and
 * each callback checks again before touching the view, because the response can arrive after the
 * screen has gone. Cancelling goes through a confirmation dialog kept in myDialog, whose Confirm
 * button calls doCancelOrder; clear() releases that dialog. The Disposable from each subscription
 * is not kept, so requests are not cancelled here.
 */
package com.welrorio.mall.ui.myOrder;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.IInterface.ILogisticsChangeTransaction;
import com.welrorio.mall.R;
import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.BuyAgainResp;
import com.welrorio.mall.resp.MyOrderResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.H5.CommonH5Activity;
import com.welrorio.mall.ui.checkLogistics.CheckLogisticsActivity;
import com.welrorio.mall.ui.payMain.PayMainActivity;
import com.welrorio.mall.view.MyDialog;

import java.io.Serializable;
import java.util.List;

public class MyOrderPresenterImpl implements ILogisticsChangeTransaction , MyOrderContract.MyOrderPresenter {

    private MyOrderContract.MyOrderView myOrderView;
    private APIService apiService;
    private Context context;
    /**
     * Public and created lazily by cancelOrder; it is null until the first cancel and again after
     * clear().
     */
    public MyDialog myDialog;

    public MyOrderPresenterImpl(MyOrderContract.MyOrderView myOrderView, APIService apiService) {
        this.myOrderView=myOrderView;
        this.apiService=apiService;
        // The view must return a usable Context when this presenter is built, because this one
        // value is used for every Intent and for building the cancel dialog.
        this.context=myOrderView.getContext();
    }


    /**
     * Loads one page of orders for a status tab. Only the ALL_STATUS request shows and hides the
     * loading dialog, so other tabs load without a spinner. The response is routed by the same
     * status to one of five view callbacks, and a successful response whose status matches none of
     * the cases is dropped.
     */
    @Override
    public void getMyOrder(final int status, int page, int pageSize) {
        if (myOrderView.isActive()){
            if(status==MyOrderActivity.ALL_STATUS){
                myOrderView.showLoading();
            }

            // The token falls back to an empty string when none is stored; page and pageSize go to
            // the server unchanged.
            ObservableDecorator.decorate(apiService.getMyOrder(SpUtils.getString("key_user_token",""),status,page,pageSize)).subscribe(new Observer<MyOrderResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull MyOrderResp uResp) {
                    // Checked again because the response may arrive after the view is no longer
                    // active; in that case nothing is shown and the loading dialog is not hidden.
                    if (myOrderView.isActive()){
                        if(status==MyOrderActivity.ALL_STATUS){
                            myOrderView.hideLoading();
                        }
                       // Success is decided by isSuccess() on the response; a non-success response
                       // shows its description as a tip instead of calling a success callback.
                       if(uResp!=null&&uResp.isSuccess()){
                           switch (status){
                               case MyOrderActivity.ALL_STATUS:
                                   myOrderView.getMyOrderSuccess(uResp);
                                   break;
                               case MyOrderActivity.STATUS_WAIT_PAY:
                                   myOrderView.getMyOrderPaySuccess(uResp);
                                   break;
                               case MyOrderActivity.STATUS_WAIT_SEND:
                                   myOrderView.getMyOrderSendSuccess(uResp);
                                   break;
                               case MyOrderActivity.STATUS_WAIT_RECEIVE:
                                   myOrderView.getMyOrderReceiverSuccess(uResp);
                                   break;
                               case MyOrderActivity.STATUS_FINISH:
                                   myOrderView.getMyOrderFinishSuccess(uResp);
                                   break;
                           }
                       }else {
                           myOrderView.showTip(uResp.getDescription());
                       }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (myOrderView.isActive()){
                        if(status==MyOrderActivity.ALL_STATUS){
                            myOrderView.hideLoading();
                        }
                        // Errors are shown for every status, but only ALL_STATUS hides loading,
                        // matching where loading was shown.
                        myOrderView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Opens the logistics screen for one order. The goods list is cast to Serializable, so the
     * caller must pass a List implementation that is Serializable, such as ArrayList, or the cast
     * throws ClassCastException.
     */
    @Override
    public void checkLogistcs(List<MyOrderResp.SingleGoodsBean> singleGoodsBeanList,int orderId,int type) {
        Intent cIntent=new Intent(context,CheckLogisticsActivity.class);
        cIntent.putExtra("key_logistics_orderid",orderId);
        cIntent.putExtra("key_logistics_type",type);
        cIntent.putExtra("key_my_order_goods", (Serializable) singleGoodsBeanList);
        JumpActTool.jumpActivity(context,cIntent);
    }

    /**
     * Confirms receipt of the goods using both the shop order number and the order number. On
     * success the view gets the whole BaseResp through confirmGetGoods; on failure the response
     * description is shown as a tip.
     */
    @Override
    public void confirmReceive(String shopOrderNo,String orderNo) {
        if (myOrderView.isActive()){
            myOrderView.showLoading();
            ObservableDecorator.decorate(apiService.comfirmGetGoods(SpUtils.getString("key_user_token",""),shopOrderNo,orderNo)).subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResp baseResp) {
                    if (myOrderView.isActive()){
                        myOrderView.hideLoading();
                        // A null response only hides the loading dialog and shows nothing else.
                        if(baseResp!=null){
                            if(baseResp.isSuccess()){
                                myOrderView.confirmGetGoods(baseResp);
                            }else {
                                myOrderView.showTip(baseResp.getDescription());
                            }
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (myOrderView.isActive()){
                        myOrderView.hideLoading();
                        myOrderView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    @Override
    public void byAudit(String auditOrderId) {

    }

    @Override
    public void doRepay(String orderNo) {

    }
    /**
     * Sends no request here; it opens PayMainActivity with the order number under key_order_no.
     */
    @Override
    public void doPay(String orderNo) {
        JumpActTool.jumpActivity(context, PayMainActivity.class, "key_order_no",orderNo);
    }

    @Override
    public void cancelOrder(final String orderId) {
        // The dialog is built on the first call and reused; its listener is set on every call,
        // so Confirm cancels the orderId of this call. clear() drops the dialog so the next call
        // builds a new one.
        if (myDialog==null){
            myDialog=new MyDialog(context,"",Tools.getStringByResouceId(R.string.dialog_cancel_order),Tools.getStringByResouceId(R.string.dialog_true),Tools.getStringByResouceId(R.string.dialog_cancel));
        }
        myDialog.setMyClickListner(new MyDialog.MyClickListner() {
            @Override
            public void clickConfirm() {
                doCancelOrder(orderId);
                myDialog.dismiss();
            }

            @Override
            public void clickCancel() {
                myDialog.dismiss();

            }
        });
        myDialog.show();
    }

    /**
     * Requests a rebuy for the order. On success the return_url from the response biz is opened in
     * CommonH5Activity under key_common_h5_url.
     */
    @Override
    public void doBuyAgain(String orderId) {
        if (myOrderView.isActive()){
            myOrderView.showLoading();
            ObservableDecorator.decorate(apiService.rebuy(SpUtils.getString("key_user_token",""),orderId)).subscribe(new Observer<BuyAgainResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BuyAgainResp buyAgainRespBaseResp) {
                    if (myOrderView.isActive()){
                        myOrderView.hideLoading();
                        if(buyAgainRespBaseResp!=null&&buyAgainRespBaseResp.isSuccess()){
                            JumpActTool.jumpActivity(context,CommonH5Activity.class,"key_common_h5_url",buyAgainRespBaseResp.getBiz().getReturn_url());
                        }else {
                            myOrderView.showTip(buyAgainRespBaseResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (myOrderView.isActive()){
                        myOrderView.hideLoading();
                        myOrderView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void newOrder(String orderNo) {
        if (myOrderView.isActive()){
            myOrderView.showLoading();
            // Uses the same rebuy endpoint and handling as doBuyAgain.
            ObservableDecorator.decorate(apiService.rebuy(SpUtils.getString("key_user_token",""),orderNo)).subscribe(new Observer<BuyAgainResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BuyAgainResp buyAgainRespBaseResp) {
                    if (myOrderView.isActive()){
                        myOrderView.hideLoading();
                        if(buyAgainRespBaseResp!=null&&buyAgainRespBaseResp.isSuccess()){
                            JumpActTool.jumpActivity(context,CommonH5Activity.class,"key_common_h5_url",buyAgainRespBaseResp.getBiz().getReturn_url());
                        }else {
                            myOrderView.showTip(buyAgainRespBaseResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (myOrderView.isActive()){
                        myOrderView.hideLoading();
                        myOrderView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    /**
     * Runs the cancel request. It is reached only from the Confirm button of the dialog built in
     * cancelOrder, with the orderId captured by that call. Success is reported through
     * cancelOrderSuccess without the response.
     */
    private void doCancelOrder( String orderId){
        if (myOrderView.isActive()){
            myOrderView.showLoading();
            ObservableDecorator.decorate(apiService.cancelOrder(SpUtils.getString("key_user_token",""),orderId)).subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResp baseResp) {
                    if (myOrderView.isActive()){
                        myOrderView.hideLoading();
                        if(baseResp!=null&&baseResp.isSuccess()){
                            myOrderView.cancelOrderSuccess();
                        }else {
                            myOrderView.showTip(baseResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (myOrderView.isActive()){
                        myOrderView.hideLoading();
                        myOrderView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
    /**
     * Only drops the reference; a dialog that is showing is not dismissed here.
     */
    public void clear(){
        if (myDialog!=null){
            myDialog=null;
        }
    }
}
