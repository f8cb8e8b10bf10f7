/*
 * Title bar listener for the PDF screen: the left button closes the activity and the right button
 * saves the downloaded PDF to the public save path. A right click does not run its body directly.
 * It builds a join point, wraps the body in PDFActivity$2$AjcClosure1, and hands both to
 * PermissionsAspect along with the method's Permissions annotation, so onRightClick_aroundBody0
 * runs only if the aspect proceeds. The static join point is built once in the class initializer,
 * while the annotation is read by reflection on the first click and cached for later clicks.
 */
package com.alvito.siliconvalley.module.ui.activity;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.hjq.bar.OnTitleBarListener;
import com.alvito.siliconvalley.common.aop.Permissions;
import com.alvito.siliconvalley.common.aop.PermissionsAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PDFActivity$2 implements OnTitleBarListener {
    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
    
    
    @Override
    public void onTitleClick(View v) {
    
    }
    
    // Woven by AspectJ: the body runs through PermissionsAspect once the permission is granted
    @Permissions("android.permission.MANAGE_EXTERNAL_STORAGE")
    @Override
    public void onRightClick(View v) {
        try {
            final JoinPoint makeJP = Factory.makeJP(PDFActivity$2.ajc$tjp_0, this, this, v);
            final PermissionsAspect aspectOf = PermissionsAspect.aspectOf();
            final Object[] arguments = new Object[] { this, v, makeJP };
            final ProceedingJoinPoint proceedingJoinPoint = new PDFActivity$2$AjcClosure1(arguments).linkClosureAndJoinPoint(69648);
            Annotation annotation = PDFActivity$2.ajc$anno$0;
            if (annotation == null) {
                annotation = PDFActivity$2.class.getDeclaredMethod("onRightClick", View.class).getAnnotation(Permissions.class);
                PDFActivity$2.ajc$anno$0 = annotation;
            }
            aspectOf.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable t) {
            // rethrow lets any throwable from the aspect, checked ones included, escape unchanged
            // without being declared or wrapped.
            throw rethrow(t);
        }
    }
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$0;

    PDFActivity$2(final PDFActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        final Factory factory = new Factory("PDFActivity.java", PDFActivity$2.class);
        PDFActivity$2.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRightClick", "com.alvito.siliconvalley.module.ui.activity.PDFActivity$2", "android.view.View", "v", "", "void"), 130);
    }

final PDFActivity activity;

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    static final void onRightClick_aroundBody0(final PDFActivity$2 listener, final View view, final JoinPoint joinPoint) {
        // Short-circuits when the target already exists, so an earlier save is not copied again.
        // Otherwise the cached download at filePath is copied to path, and a failed copy shows the
        // second toast.
        if (FileUtils.isFile(listener.activity.path) || FileUtils.copyFile(listener.activity.filePath, listener.activity.path)) {
            listener.activity.toast("\u5df2\u4e0b\u8f7d\u5230\u624b\u673a\u672c\u5730");
        } else {
            listener.activity.toast("\u6587\u4ef6\u9519\u8bef");
        }
    }

    static {
        ajc$preClinit();
    }
}
