/*
 * Closure for the url-only start: run calls startWithUrl with the context, url and join point
 * captured in state, ignoring its own arguments and returning null.
 */
package com.alvito.siliconvalley.module.ui.activity.browser;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartUrlClosure extends AroundClosure {

    public StartUrlClosure(Object[] shared) {
        super(shared);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserWithTitleAndTimeActivity.startWithUrl((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

}
