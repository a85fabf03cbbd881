/*
 * Requests the device's OAID from the identifier SDK and hands it, or a sentinel string, to an
 * AppIdsUpdater callback. getDeviceIds starts SDK initialisation with this object as listener; the
 * SDK then calls OnSupport, which forwards the OAID.
 */
package com.zenvora.android1216.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.zenvora.android1216.MainActivity;

public class MiitHelper implements IIdentifierListener {

    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback){
        if(callback == null){
            return;
        }
        _listener = callback;
    }

    public void    getDeviceIds(Context cxt){

        //反射调用初始化SDK，DirectCall为直接调用方式

        int nres =0;
        try{
            nres = CallFromReflect(cxt);
            // 1008612：设备不支持OAID
            if(nres == 1008612){
                MainActivity.setIsSupportOaid(false);
            }
        }
        catch(Throwable e){
           // If initialisation throws, the callback gets the "MSAInitFAIL" sentinel and nres stays
           // 0, which is what gets logged.
           _listener.OnIdsAvalid("MSAInitFAIL");
        }


        Log.d(this.getClass().getSimpleName(),"return value: " + nres);
    }

    private int CallFromReflect(Context cxt){
        return         MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int DirectCall(Context cxt){
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(cxt, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier)
    {
        // isSupport is not consulted; only a missing supplier selects the "MSANOOAID2" sentinel.
        if(_supplier == null)
        {
            _listener.OnIdsAvalid("MSANOOAID2");
        }

        else {
            String oaid = _supplier.getOAID();
            _listener.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
