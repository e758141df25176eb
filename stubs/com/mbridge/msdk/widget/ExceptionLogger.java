// Stand-in for the Mintegral SDK's base click listener, which the first commit's decompiled
// PlayClickListener extends under this name: a click is handed to onViewClick. Compile only: nothing
// calls PlayClickListener.
package com.mbridge.msdk.widget;

import android.view.View;

public abstract class ExceptionLogger implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    protected abstract void onViewClick(View view);
}
