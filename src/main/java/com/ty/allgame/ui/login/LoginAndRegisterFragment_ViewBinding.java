/*
 * Binds the login and register fragment's fields to views in its layout and later releases them.
 * The constructor looks up each view by resource ID inside the given source view, casts it to the
 * field's type and writes it straight into the fragment. unbind nulls the same fields and forgets
 * the fragment. The calls must come in that order, and unbind only once, because the cleared
 * target reference is what marks the bindings as gone. Any field added to the fragment needs both
 * a lookup line and a matching null line here.
 */
package com.ty.allgame.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.ClearEditText;
import com.ty.allgame.widget.PassWordEditText;
import com.tallenor.livevideo.widget.media.LiveVideoView;

public class LoginAndRegisterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is the only marker that the bindings
     * were already cleared.
     */
    private LoginAndRegisterFragment target;

    /**
     * Must run on the UI thread, with source being the inflated fragment layout. If a view is
     * absent or of another class, findRequiredViewAsType throws, and the quoted field text is what
     * names the culprit in that error.
     */
    @UiThread
    public LoginAndRegisterFragment_ViewBinding(LoginAndRegisterFragment target, View source) {
        this.target = target;

        // Each lookup searches source's hierarchy by ID and takes the first match, so an ID
        // repeated in the layout would bind whichever view is found first.
        target.mLoginVideoLvv = Utils.findRequiredViewAsType(source, R.id.lvv_login_video, "field 'mLoginVideoLvv'", LiveVideoView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
        target.ll_space = Utils.findRequiredViewAsType(source, R.id.ll_space, "field 'll_space'", LinearLayout.class);
        target.ll_login_user_name = Utils.findRequiredViewAsType(source, R.id.ll_login_user_name, "field 'll_login_user_name'", LinearLayout.class);
        // The user-name inputs are bound as ClearEditText and the password inputs as
        // PassWordEditText, so the layout must declare those classes or subclasses of them, or the
        // cast check fails.
        target.et_login_user_name = Utils.findRequiredViewAsType(source, R.id.et_login_user_name, "field 'et_login_user_name'", ClearEditText.class);
        target.ll_register_user_name = Utils.findRequiredViewAsType(source, R.id.ll_register_user_name, "field 'll_register_user_name'", LinearLayout.class);
        target.et_register_user_name = Utils.findRequiredViewAsType(source, R.id.et_register_user_name, "field 'et_register_user_name'", ClearEditText.class);
        target.ll_login_pwd = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'll_login_pwd'", LinearLayout.class);
        target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", PassWordEditText.class);
        target.ll_register_pwd = Utils.findRequiredViewAsType(source, R.id.ll_register_pwd, "field 'll_register_pwd'", LinearLayout.class);
        target.et_register_pwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'et_register_pwd'", PassWordEditText.class);
        target.ll_register_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.ll_register_confirm_pwd, "field 'll_register_confirm_pwd'", LinearLayout.class);
        target.et_register_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_register_confirm_pwd, "field 'et_register_confirm_pwd'", PassWordEditText.class);
        // The field names say verify while the resource IDs say vertify; renaming either side must
        // keep this pairing intact for both the login and the register rows.
        target.ll_login_verify = Utils.findRequiredViewAsType(source, R.id.ll_login_vertify, "field 'll_login_verify'", LinearLayout.class);
        target.et_login_verify = Utils.findRequiredViewAsType(source, R.id.et_login_vertify, "field 'et_login_verify'", EditText.class);
        target.iv_login_verify = Utils.findRequiredViewAsType(source, R.id.iv_login_vertify, "field 'iv_login_verify'", ImageView.class);
        target.ll_register_verify = Utils.findRequiredViewAsType(source, R.id.ll_register_vertify, "field 'll_register_verify'", LinearLayout.class);
        target.et_register_verify = Utils.findRequiredViewAsType(source, R.id.et_register_vertify, "field 'et_register_verify'", EditText.class);
        target.iv_register_verify = Utils.findRequiredViewAsType(source, R.id.iv_register_vertify, "field 'iv_register_verify'", ImageView.class);
        target.rl_remember_pwd = Utils.findRequiredViewAsType(source, R.id.rl_remember_pwd, "field 'rl_remember_pwd'", RelativeLayout.class);
        target.cb_pwd = Utils.findRequiredViewAsType(source, R.id.cb_pwd, "field 'cb_pwd'", CheckBox.class);
        target.tv_forget_pwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
        target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", TextView.class);
        target.tv_go_see = Utils.findRequiredViewAsType(source, R.id.tv_go_see, "field 'tv_go_see'", TextView.class);
        target.ll_left_bg = Utils.findRequiredViewAsType(source, R.id.ll_left_bg, "field 'll_left_bg'", LinearLayout.class);
        target.ll_right_bg = Utils.findRequiredViewAsType(source, R.id.ll_right_bg, "field 'll_right_bg'", LinearLayout.class);
        target.iv_go_register = Utils.findRequiredViewAsType(source, R.id.iv_go_register, "field 'iv_go_register'", ImageView.class);
        target.iv_go_login = Utils.findRequiredViewAsType(source, R.id.iv_go_login, "field 'iv_go_login'", ImageView.class);
        target.tv_go_register = Utils.findRequiredViewAsType(source, R.id.tv_go_register, "field 'tv_go_register'", TextView.class);
        target.tv_go_login = Utils.findRequiredViewAsType(source, R.id.tv_go_login, "field 'tv_go_login'", TextView.class);
        target.ll_content_login_view = Utils.findRequiredViewAsType(source, R.id.ll_content_login_view, "field 'll_content_login_view'", LinearLayout.class);
        target.ll_content_register_view = Utils.findRequiredViewAsType(source, R.id.ll_content_register_view, "field 'll_content_register_view'", LinearLayout.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
        target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
        // rl_content is typed as ConstraintLayout despite its prefix, and contentContainer only as
        // ViewGroup, so any container class in the layout satisfies it.
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", ConstraintLayout.class);
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", ViewGroup.class);
        target.ll_partner = Utils.findRequiredViewAsType(source, R.id.ll_partner, "field 'll_partner'", LinearLayout.class);
        target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.ll_remember_pwd = Utils.findRequiredViewAsType(source, R.id.ll_remember_pwd, "field 'll_remember_pwd'", LinearLayout.class);
        target.ll_register_pwd_tips = Utils.findRequiredViewAsType(source, R.id.ll_register_pwd_tips, "field 'll_register_pwd_tips'", LinearLayout.class);
        // Last of 44 lookups. If any earlier lookup throws, the fields bound before it stay set on
        // the fragment and the rest keep their old values.
        target.ll_register_user_name_tips = Utils.findRequiredViewAsType(source, R.id.ll_register_user_name_tips, "field 'll_register_user_name_tips'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginAndRegisterFragment target = this.target;
        // A second call fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped before the fields are cleared, so this binding object
        // stops holding the fragment even though the local copy is still used below.
        this.target = null;

        // Nulling each field lets the torn-down view hierarchy be collected while the fragment
        // object lives on. Fragment code that touches these fields after this point sees null.
        target.mLoginVideoLvv = null;
        target.tv_login = null;
        target.tv_register = null;
        target.ll_space = null;
        target.ll_login_user_name = null;
        target.et_login_user_name = null;
        target.ll_register_user_name = null;
        target.et_register_user_name = null;
        target.ll_login_pwd = null;
        target.et_login_pwd = null;
        target.ll_register_pwd = null;
        target.et_register_pwd = null;
        target.ll_register_confirm_pwd = null;
        target.et_register_confirm_pwd = null;
        target.ll_login_verify = null;
        target.et_login_verify = null;
        target.iv_login_verify = null;
        target.ll_register_verify = null;
        target.et_register_verify = null;
        target.iv_register_verify = null;
        target.rl_remember_pwd = null;
        target.cb_pwd = null;
        target.tv_forget_pwd = null;
        target.btn_login = null;
        target.btn_register = null;
        target.tv_go_see = null;
        target.ll_left_bg = null;
        target.ll_right_bg = null;
        target.iv_go_register = null;
        target.iv_go_login = null;
        target.tv_go_register = null;
        target.tv_go_login = null;
        target.ll_content_login_view = null;
        target.ll_content_register_view = null;
        target.tv_error = null;
        target.rl_error_view = null;
        target.rl_content = null;
        target.contentContainer = null;
        target.ll_partner = null;
        target.topContainer = null;
        target.rootView = null;
        target.ll_remember_pwd = null;
        target.ll_register_pwd_tips = null;
        // This list mirrors the constructor one for one; a field bound there but missing here
        // would keep its view after unbind.
        target.ll_register_user_name_tips = null;
    }
}
