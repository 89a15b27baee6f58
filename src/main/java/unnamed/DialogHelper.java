/*
 * Builds a ProgressDialog for the given context and marks it non-cancelable, so the back key
 * cannot dismiss it. The caller must show it and dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

/**
 * 对话框工具类
 */
public class DialogHelper {

    /**
     * 创建进度对话框
     * #说明：
     * - 创建不可取消的进度对话框
     * - 使用PolestarCore的ProgressDialog
     * #效果：
     * - 返回配置好的进度对话框
     *
     * @param context 上下文
     * @return AlertDialog
     */
    public static AlertDialog createProgressDialog(Context context) {
        long start_0 = System.currentTimeMillis();
        AlertDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        
        if ((System.currentTimeMillis() - start_0) > 1688036442712l) {
            System.out.println((System.currentTimeMillis() - start_0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return dialog;
    }
}
