/*
 * One ad network: started once with the listener, then told of each added ad.
 */
package com.ixtatro;

import android.app.Activity;

public interface INetwork {
    void init(Activity activity, IEventListener eventListener);

    String getName();

    void onAdAdded(IAd ad);

    void setTesting(boolean isTesting);
}
