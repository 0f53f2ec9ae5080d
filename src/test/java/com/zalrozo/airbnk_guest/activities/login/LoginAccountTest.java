package com.zalrozo.airbnk_guest.activities.login;

import static org.junit.Assert.assertEquals;

import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import org.junit.Test;

/** Job 5: log in with an account name and password. */
public class LoginAccountTest extends AppTestBase {

    @Test
    public void accountLoginOpensTheMainScreenWithTheSession() {
        login("demo01");
        assertEquals("u1", PreferenceHelper.getUserId());
    }
}
