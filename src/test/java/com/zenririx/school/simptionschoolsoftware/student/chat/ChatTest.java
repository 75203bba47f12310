/*
 * Exercises the student chat against an in-memory database tree that is reset before each test.
 * Students log in one after another through the home's Add Account menu, and the login helper
 * returns the last student's home, so the last roll given is the one sending. Tests open the
 * student or teacher tab of the chat list, then send, delete, copy, forward and share messages.
 * They check both the shown conversation and the stored paths messages/<one>_<other>, where each
 * side keeps its own copy. Helpers idle the main looper until lists and images show, because
 * answers arrive later.
 */
package com.zenririx.school.simptionschoolsoftware.student.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.InMemoryTree;
import com.zenririx.school.simptionschoolsoftware.LoginActivity;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.student.Picker;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.home.UserDetails;
import com.zenririx.school.simptionschoolsoftware.student.notification.MyService;
import com.zenririx.school.simptionschoolsoftware.student.session.ShareActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Display names as the chat directory shows them, with the roll in parentheses. The same
     * strings form the keys of the stored conversations.
     */
    private static final String ASHA = "Asha Verma(101)", RAVI = "Ravi Sharma(102)", MEENA = "Meena Gupta(103)";

    @Before
    public void resetChat() {
        // Resetting the tree keeps one test's messages out of the next test's conversations and
        // counts.
        InMemoryTree.reset();
    }

    @Test
    public void aTextToAClassmateShowsInBothConversationsButNotInALeftChat() {
        // Roll 102 logs in first, so it is in the directory. Roll 101 logs in last and is the
        // sender.
        HomeActivity home = login("102", "ravi102", "101", "asha101");
        ActivityController<ChatActivity> left = chat(chatList(home, Chat_Student.class, RAVI), RAVI);
        // An empty text is sent before the real one, and the conversation must still hold only the
        // real message.
        send(left.get(), "");
        send(left.get(), "Hello Ravi");
        assertEquals(Arrays.asList("Hello Ravi"), messages(left.get()));
        // The first chat is destroyed, but its activity object is kept, so its list can be checked
        // after the reply.
        left.pause().stop().destroy();

        // Logging roll 102 in on top makes it the current student. Its list must show the sender's
        // row together with the last message.
        ListView classmates = chatList(login(home, "102", "ravi102"), Chat_Student.class, ASHA, "Hello Ravi");
        ChatActivity chat = open(classmates, ASHA);
        assertEquals(Arrays.asList("Hello Ravi"), messages(chat));
        send(chat, "Hi Asha");
        Ui.waitForText(chat, "Hi Asha");
        assertEquals(Arrays.asList("Hello Ravi", "Hi Asha"), messages(chat));
        // Asha had left her chat: the reply no longer reaches its list
        assertEquals(1, ((ListView) left.get().findViewById(R.id.lv)).getCount());
    }

    @Test
    public void aTeacherOfTheChatDirectoryGetsTheMessage() {
        ChatActivity chat = open(chatList(login("101", "asha101"), Chat_Teacher.class, "Ravi Kumar", "Neha Singh"), "Neha Singh");
        assertEquals("Neha Singh", ((TextView) chat.findViewById(R.id.name)).getText().toString());
        // The locale is switched only around the send and restored in finally, so later tests keep
        // theirs. The stored time must still read as digits with AM or PM.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a phone set to German
        try {
            send(chat, "Good morning");
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(Arrays.asList("Good morning"), messages(chat));
        // The teacher's copy is stored under messages/<teacher>_<student>.
        assertTrue(String.valueOf(InMemoryTree.read("messages/Neha Singh_" + ASHA)).contains("message=Good morning"));
        assertTrue(String.valueOf(InMemoryTree.read("messages/Neha Singh_" + ASHA)).matches(".*time=\\d+:\\d\\d:\\d\\d [AP]M.*"));
    }

    @Test
    public void aPickedImageIsSentAndShowsAsAnImageOnBothSides() {
        HomeActivity home = login("102", "ravi102", "101", "asha101");
        ChatActivity chat = open(chatList(home, Chat_Student.class, RAVI), RAVI);
        // The attachment button starts the picker, and Picker.image answers it with a small PNG.
        // The message then goes out from the send button of the dialog that opens.
        chat.findViewById(R.id.attachment).performClick();
        Picker.image(chat);
        ShadowDialog.getLatestDialog().findViewById(R.id.sendButton).performClick();
        shownImage(chat);

        // The receiver, logged in on top, sees Photo as the row's last message and the same image
        // in its conversation.
        ChatActivity ravi = open(chatList(login(home, "102", "ravi102"), Chat_Student.class, ASHA, "Photo"), ASHA);
        shownImage(ravi);

        // Ravi shares Asha's photo: the share screen offers to send it as an image
        ((ListView) ravi.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.imageview).performLongClick();
        ravi.findViewById(R.id.sharemssg).performClick();
        assertEquals(View.VISIBLE, Ui.follow().findViewById(R.id.send1).getVisibility());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsSent() {
        ChatActivity chat = open(chatList(login("102", "ravi102", "101", "asha101"), Chat_Student.class, RAVI), RAVI);
        chat.findViewById(R.id.capture).performClick();
        // the camera answers with only its thumbnail
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // As with a picked picture, the photo goes out from the dialog's send button.
        ShadowDialog.getLatestDialog().findViewById(R.id.sendButton).performClick();
        shownImage(chat);
    }

    @Test
    public void severalSelectedMessagesAreDeletedButACancelledSelectionIsKept() {
        ChatActivity chat = open(chatList(login("102", "ravi102", "101", "asha101"), Chat_Student.class, RAVI), RAVI);
        // Four messages let one selection be cancelled and two others be removed, leaving the last
        // two.
        for (String text : Arrays.asList("One", "Two", "Three", "Four")) {
            send(chat, text);
        }
        // Pressing Four starts a selection. The toolbar's image button then cancels it, so Four
        // must survive the later delete.
        press(chat, "Four");
        StudentLogin.find(chat.findViewById(R.id.toolbar2), v -> v instanceof ImageButton).performClick();
        press(chat, "One");
        press(chat, "Two");
        // select() long-presses Two a second time, and the test expects Two to stay selected and
        // be deleted with One.
        select(chat, "Two", R.id.delemssg); // pressed twice
        assertEquals(Arrays.asList("Three", "Four"), messages(chat));
        String own = "messages/" + ASHA + "_" + RAVI;
        // Only the sender's copy is checked. The wait lets the removal reach the tree before the
        // stored messages are compared in the map's order.
        Ui.idleUntil(() -> !String.valueOf(InMemoryTree.read(own)).contains("message=Two"), 5_000);
        assertEquals(Arrays.asList("Three", "Four"), ((Map<?, ?>) InMemoryTree.read(own)).values().stream()
                .map(message -> ((Map<?, ?>) message).get("message")).collect(Collectors.toList()));
    }

    @Test
    public void aLongPressedMessageIsCopiedDeletedAndForwardedToSeveralClassmates() {
        // Three students log in, and roll 101, logged in last, sends. The other two are listed in
        // the directory.
        HomeActivity home = login("103", "meena103", "102", "ravi102", "101", "asha101");
        ChatActivity chat = open(chatList(home, Chat_Student.class, MEENA, RAVI), RAVI);
        send(chat, "See you at 8");
        send(chat, "Bring the atlas");

        // A delete removes only the sender's copy: the sender's path drops to one message while
        // the receiver's path keeps both.
        select(chat, "Bring the atlas", R.id.delemssg);
        assertEquals(Arrays.asList("See you at 8"), messages(chat));
        Ui.idleUntil(() -> ((Map<?, ?>) InMemoryTree.read("messages/" + ASHA + "_" + RAVI)).size() == 1, 5_000);
        assertEquals(2, ((Map<?, ?>) InMemoryTree.read("messages/" + RAVI + "_" + ASHA)).size());

        // Copy puts the message text as the first item of the primary clip.
        select(chat, "See you at 8", R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("See you at 8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        select(chat, "See you at 8", R.id.sharemssg);
        // The share screen must list both classmates in this order before any row is picked.
        ShareActivity share = (ShareActivity) Ui.follow();
        ListView classmates = (ListView) share.findViewById(R.id.usersList);
        Ui.idleUntil(() -> Ui.texts(classmates).equals(Arrays.asList(MEENA, RAVI)), 15_000);
        for (int i = 0; i < 2; i++) {
            // Tapping a row's chat_layout picks that classmate, and send forwards the message to
            // every picked classmate.
            classmates.getChildAt(i).findViewById(R.id.chat_layout).performClick();
        }
        share.findViewById(R.id.send).performClick();
        // a chat opens with each picked classmate (the last opened on top)
        ChatActivity forwarded = (ChatActivity) Ui.follow();
        // The chat for the last picked classmate is on top, while the other start stays queued.
        // The text shows twice because this conversation already held the original.
        assertEquals(RAVI, forwarded.getIntent().getStringExtra("name"));
        assertEquals(MEENA, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("name"));
        assertEquals(Arrays.asList("See you at 8", "See you at 8"), messages(forwarded));
        assertTrue(String.valueOf(InMemoryTree.read("messages/" + MEENA + "_" + ASHA)).contains("message=See you at 8"));
    }

    @Test
    public void theHeaderShowsAClassmateOnlineThenLastSeen() {
        HomeActivity home = login("102", "ravi102");
        // Started services come off a queue in order. The loop skips others until the notification
        // service appears, and would hit a null if it never does.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!started.getComponent().getClassName().equals(MyService.class.getName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // the home started the service; Android would run it
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        ChatActivity chat = open(chatList(login(home, "101", "asha101"), Chat_Student.class, RAVI), RAVI);
        TextView seen = (TextView) chat.findViewById(R.id.seen);
        // While the service runs, the chat header for that classmate reads online. Destroying the
        // service must change it to a last-seen time for today.
        Ui.idleUntil(() -> seen.getText().toString().equals("online"), 5_000);
        service.destroy();
        Ui.idleUntil(() -> seen.getText().toString().startsWith("last seen today at "), 5_000);
    }

    /** Logs the students in (roll, password, ...) one after the other; returns the last one's home. */
    private static HomeActivity login(String... rollsAndPasswords) {
        // The arguments must come in roll and password pairs: the loop reads i and i + 1 from
        // index 2 onward.
        HomeActivity home = registered(StudentLogin.home(rollsAndPasswords[0], rollsAndPasswords[1]), rollsAndPasswords[0]);
        for (int i = 2; i < rollsAndPasswords.length; i += 2) {
            home = login(home, rollsAndPasswords[i], rollsAndPasswords[i + 1]);
        }
        return home;
    }

    /** Adds another student's account from the home's side menu and logs it in. */
    private static HomeActivity login(HomeActivity home, String roll, String password) {
        StudentLogin.menu(home, "Add Account");
        // The menu starts a LoginActivity, and the home that the login leads to becomes the
        // current home.
        return registered((HomeActivity) StudentLogin.logIn((LoginActivity) Ui.follow(), roll, password), roll);
    }

    /** Waits until the home has found the student in the class's chat directory. */
    private static HomeActivity registered(HomeActivity home, String roll) {
        // UserDetails.username is static and shared, so this waits for the newest login's name in
        // the form name(roll).
        Ui.idleUntil(() -> UserDetails.username.endsWith("(" + roll + ")"), 15_000);
        return home;
    }

    /** The home's Chat button, then the list of the tab (Chat_Student or Chat_Teacher) once it shows the texts. */
    private static ListView chatList(HomeActivity home, Class<?> tab, String... texts) {
        // The Chat button is the bottom bar view whose only shown text is Chat.
        StudentLogin.find(home.findViewById(R.id.bottomlayout), v -> Ui.texts(v).equals(Arrays.asList("Chat"))).performClick();
        ChatUserActivity users = (ChatUserActivity) Ui.follow();
        Ui.report(users);
        // The tab's fragment is chosen by class among the activity's fragments, and get() throws
        // if none matches.
        Fragment fragment = users.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get();
        ListView list = (ListView) fragment.getView().findViewById(R.id.usersList);
        // The list must show exactly these texts in this order, not merely contain them.
        Ui.idleUntil(() -> Ui.texts(list).equals(Arrays.asList(texts)), 15_000);
        return list;
    }

    /** Taps the row of the chat partner. */
    private static ChatActivity open(ListView list, String name) {
        ChatActivity chat = chat(list, name).get();
        Ui.report(chat);
        return chat;
    }

    /** Taps the row of the chat partner; the chat screen it opens, to be left later. */
    private static ActivityController<ChatActivity> chat(ListView list, String name) {
        // The row is the list's direct child whose texts include the name. A row with a
        // chat_layout is tapped there, and other rows go through the list's item click.
        View row = StudentLogin.find(list, v -> v.getParent() == list && Ui.texts(v).contains(name));
        View chatLayout = row.findViewById(R.id.chat_layout);
        if (chatLayout != null) {
            chatLayout.performClick();
        } else {
            list.performItemClick(row, list.indexOfChild(row), 0);
        }
        Ui.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30_000);
        // The chat is built from the started intent through its controller, so callers can later
        // pause, stop and destroy it.
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.messageArea)).setText(text);
        chat.findViewById(R.id.sendButton).performClick();
    }

    /** The texts of the conversation, once the messages in the database are shown. */
    private static List<String> messages(ChatActivity chat) {
        ListView lv = (ListView) chat.findViewById(R.id.lv);
        // Waits until every adapter item is laid out as a child and at least one exists, so the
        // texts cover the whole conversation.
        Ui.idleUntil(() -> lv.getChildCount() == lv.getCount() && lv.getCount() > 0, 15_000);
        return Ui.texts(lv);
    }

    /** Long-presses the message, then taps the selection bar's button. */
    private static void select(ChatActivity chat, String message, int button) {
        press(chat, message);
        // The long press must show the selection bar before its button is tapped.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.app2).getVisibility());
        chat.findViewById(button).performClick();
    }

    private static void press(ChatActivity chat, String message) {
        Ui.waitForText(chat, message);
        // The message is matched by exact text, so when texts repeat the first matching view is
        // pressed.
        StudentLogin.find(chat.findViewById(R.id.lv), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(message))
                .performLongClick();
    }

    /** Waits until the conversation's one row shows its image. */
    private static void shownImage(ChatActivity chat) {
        ListView lv = (ListView) chat.findViewById(R.id.lv);
        // Exactly one row is expected, so this suits only conversations that hold just the image
        // message.
        Ui.idleUntil(() -> lv.getChildCount() == 1, 15_000);
        ImageView image = (ImageView) lv.getChildAt(0).findViewById(R.id.imageview);
        Ui.idleUntil(() -> image.getDrawable() != null, 15_000);
    }
}
