/*
 * Groups the sign-in screen payload into one Gson-parsed object: the sign-in state under the
 * capitalised key "SignIn", plus menu and carousel lists. Each part is parsed with its own class,
 * and an absent key leaves its field null.
 */
package com.sj4399.gamehelper.hpjy.data.model.sign;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public class SignIndexInfoEntity implements DisplayItem {

    @SerializedName("SignIn")
    public SignInEntity signIn;

    @SerializedName("menu")
    public List<SignMenuEntity> menu;

    @SerializedName("carousel")
    public List<CarouselEntity> carousel;

    @Override
    public String toString() {
        return "SignIndexInfoEntity{"
            + "signIn=" + signIn
            + ", menu=" + menu
            + ", carousel=" + carousel
            + '}';
    }

}
