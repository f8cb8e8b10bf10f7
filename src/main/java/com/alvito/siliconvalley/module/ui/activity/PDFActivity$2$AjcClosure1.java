/*
 * Closure that the permission aspect calls to proceed: it runs the real onRightClick body with the
 * listener, view and join point held in its state array.
 */
package com.alvito.siliconvalley.module.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PDFActivity$2$AjcClosure1 extends AroundClosure {
    public PDFActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        PDFActivity$2.onRightClick_aroundBody0((PDFActivity$2)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
