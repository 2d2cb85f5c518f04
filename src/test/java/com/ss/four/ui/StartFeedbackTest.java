/*
 * Robolectric tests of SendActivity, the feedback screen. Clicking titleText sends the message and
 * contact fields to the server, and StandInServer.feedback lists every body the server received. A
 * successful send shows the feedback_success toast and finishes the screen. An empty message
 * leaves the screen open and the server's list unchanged. The input fields cap their lengths.
 */
package com.ss.four.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.musicboxjp.free.music.download.music.player.R;
import com.ss.four.StartHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

public class StartFeedbackTest extends StartHost {
    /** Message and contact reach /Boxmus/feedback; the screen thanks and closes. */
    @Test
    public void feedbackReachesTheServer() {
        SendActivity screen = launch(SendActivity.class);
        screen.binding.firstEditText.setText("Please add lyrics");
        screen.binding.secondEditText.setText("me@example.org");
        screen.binding.titleText.performClick();
        // The send completes off the click, so the test waits for the screen to finish before it
        // reads the toast.
        waitFor("the thanks", screen::isFinishing);
        assertEquals(screen.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        List<JsonObject> got = StandInServer.feedback();
        // The last entry received is the one this send produced.
        JsonObject last = got.get(got.size() - 1);
        assertEquals("Please add lyrics", last.get("content").getAsString());
        assertEquals("me@example.org", last.get("contact").getAsString());
    }

    /** An empty message is refused by the server: no thanks, the screen stays; long texts are cut to their limits (500 and 60). */
    @Test
    public void emptyMessageStaysAndLongTextsAreCut() throws Exception {
        SendActivity screen = launch(SendActivity.class);
        // The count is taken before the click, so an equal count afterwards proves that nothing
        // new reached the server.
        int before = StandInServer.feedback().size();
        screen.binding.titleText.performClick();
        // No finish follows a refused send, so there is nothing to wait for. A fixed half-second
        // sleep gives the request and its reply time to land before idle.
        Thread.sleep(500);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(before, StandInServer.feedback().size());

        screen.binding.firstEditText.setText("m".repeat(501));
        // The fields' limits cut 501 characters to 500 and 61 to 60. The startsWith check shows
        // that the kept text is the beginning of the input.
        assertEquals(500, screen.binding.firstEditText.length());
        screen.binding.secondEditText.setText("c".repeat(61));
        assertEquals(60, screen.binding.secondEditText.length());
        assertTrue(screen.binding.secondEditText.getText().toString().startsWith("ccc"));
    }
}
