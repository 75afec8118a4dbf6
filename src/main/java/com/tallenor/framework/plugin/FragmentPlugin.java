/*
 * Builds an Intent that opens PluginFragmentActivity, or a subclass chosen with setPlugin, to host
 * a fragment named by class or string. A caller gets an instance from get(), chains flags,
 * activity options and typed extras, then calls a go2 method. checkParams puts the gathered extras
 * Bundle under KEY_PARAMS, and the fragment's class name goes under KEY_FRAGMENT; both keys match
 * what PluginFragmentActivity reads. The Intent is static and shared by every instance, so flags
 * set by one builder stay on later launches unless replaced, while KEY_PARAMS is reset on each
 * launch.
 */
package com.tallenor.framework.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;

import com.tallenor.framework.TopActivityManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class FragmentPlugin {
    /**
     * These keys must equal the ones PluginFragmentActivity reads, or the launched activity finds
     * no fragment name or arguments.
     */
    private static final String KEY_FRAGMENT = "fragment";
    private static final String KEY_PARAMS = "params";

    private Activity mActivity;
    private Bundle mExtras;
    private ActivityOptionsCompat options;

    /**
     * Created once and then reused for every builder and launch.
     */
    private static Intent mIntent;

    private FragmentPlugin(Activity activity) {
        this.mActivity = activity;
        if (mIntent == null) {
            mIntent = new Intent();
        }
        // Resets the target on each new builder, so a component set earlier through setPlugin does
        // not carry over.
        mIntent.setClass(activity, PluginFragmentActivity.class); //设置plugin－activity
    }

    public static FragmentPlugin get(Activity activity) {
        return new FragmentPlugin(activity);
    }

    public static FragmentPlugin get() {
        // Launches from whichever activity TopActivityManager reports as current.
        return get(TopActivityManager.getInstance().getCurActivity());
    }

    private void checkParams() {
        // Without the removal branch, a params Bundle left on the shared Intent by an earlier
        // launch would reach a fragment that was given no extras.
        if (mExtras != null) {
            mIntent.putExtra(KEY_PARAMS, mExtras);
        } else {
            mIntent.removeExtra(KEY_PARAMS);
        }
    }

    /**
     * checkParams runs first so the extras match this builder. The options Bundle is passed only
     * when activity options were set.
     */
    public void go2(Class<? extends Fragment> clas) {
        checkParams();
        mIntent.putExtra(KEY_FRAGMENT, clas.getName());
        if (options == null) {
            mActivity.startActivity(mIntent);
        } else {
            mActivity.startActivity(mIntent, options.toBundle());
        }
    }

    /**
     * The result comes back to mActivity's onActivityResult with this requestCode.
     */
    public void go2ForResult(Class<? extends Fragment> clas, int requestCode) {
        checkParams();
        mIntent.putExtra(KEY_FRAGMENT, clas.getName());
        if (options == null) {
            mActivity.startActivityForResult(mIntent, requestCode);
        } else {
            mActivity.startActivityForResult(mIntent, requestCode, options.toBundle());
        }
    }

    /**
     * The name must be a fully qualified class name, because PluginFragmentActivity resolves it
     * with Class.forName; a wrong name fails there, not here.
     */
    public void go2(String name) {
        checkParams();
        mIntent.putExtra(KEY_FRAGMENT, name);
        if (options == null) {
            mActivity.startActivity(mIntent);
        } else {
            mActivity.startActivity(mIntent, options.toBundle());
        }
    }

    public void go2ForResult(String name, int requestCode) {
        checkParams();
        mIntent.putExtra(KEY_FRAGMENT, name);
        if (options == null) {
            mActivity.startActivityForResult(mIntent, requestCode);
        } else {
            mActivity.startActivityForResult(mIntent, requestCode, options.toBundle());
        }
    }

    @NonNull
    public FragmentPlugin setPlugin(@NonNull Class<? extends PluginFragmentActivity> clas) {
        // Must be called after get(), because the constructor resets the target to
        // PluginFragmentActivity.
        mIntent.setClass(mActivity, clas);
        return this;
    }

    @NonNull
    public FragmentPlugin setActivityOptions(ActivityOptionsCompat options) {
        this.options = options;
        return this;
    }

    @NonNull
    public FragmentPlugin setFlags(@Flags int flags) {
        // Replaces every flag on the shared Intent, including flags left by earlier launches.
        mIntent.setFlags(flags);
        return this;
    }

    @NonNull
    public FragmentPlugin addFlags(@Flags int flags) {
        // Combines with whatever flags the shared Intent already holds, so flags from an earlier
        // builder stay unless setFlags clears them.
        mIntent.addFlags(flags);
        return this;
    }

    @NonNull
    public FragmentPlugin putCharSequenceArrayListExtra(String key, ArrayList<CharSequence> value) {
        // The Bundle is created on the first put, and from then on checkParams attaches it; every
        // typed put below follows the same pattern.
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putCharSequenceArrayList(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putIntegerArrayListExtra(String key, ArrayList<Integer> value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putIntegerArrayList(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putParcelableArrayListExtra(String key, ArrayList<? extends Parcelable> value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putParcelableArrayList(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putStringArrayListExtra(String key, ArrayList<String> value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putStringArrayList(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, boolean value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putBoolean(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, byte value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putByte(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, char value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putChar(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, short value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putShort(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, int value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putInt(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, long value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putLong(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, float value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putFloat(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, double value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putDouble(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, String value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putString(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, CharSequence value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putCharSequence(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, Parcelable value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putParcelable(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, Parcelable[] value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putParcelableArray(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin putExtra(String key, Bundle value) {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        mExtras.putBundle(key, value);
        return this;
    }

    @NonNull
    public FragmentPlugin replaceExtras(@NonNull Bundle extras) {
        // Copies the given mappings so later changes by the caller do not affect this launch; null
        // clears the extras, and checkParams then removes KEY_PARAMS.
        mExtras = extras != null ? new Bundle(extras) : null;
        return this;
    }

    /**
     * Source-only marker that declares no allowed values, so the compiler checks nothing against
     * it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flags {
    }
}
