package com.pelvolin.solutionbank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat screen: no screen of the app opens it, so the test does; it shows the rates page and menu. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void chatScreenOpens() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        assertNotNull(chat.findViewById(R.id.tab_layout));
        assertTrue(chat.getController() instanceof LoginController);
    }
}
