/*
 * Runs a one-to-one chat between the signed-in student (UserDetails.username) and the contact
 * named in the launching intent, using two Firebase message paths, one for each side. onCreate
 * reads the student's session, binds the views and registers three listeners: the student's own
 * status entry, the contact's status (shown as online or a last-seen line), and a child listener
 * on the student's own path that appends each message and rebuilds the list adapter. Text is sent
 * by pushing a map to both paths. Images are picked or captured, previewed in a dialog, uploaded
 * to Firebase Storage by uploadImage1 and then pushed as type "2" messages. A long press selects
 * rows into the shared lists deletemssg and positionofmssg and swaps in a second app bar for
 * delete, copy and share, and onDestroy detaches the three listeners.
 */
package com.zenririx.school.simptionschoolsoftware.student.chat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.bus.TargetCallback;
import com.zenririx.school.simptionschoolsoftware.student.home.UserDetails;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.ShareActivity;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The OnItemClickListener contract is met by onItemClick, which drops a row from the local list
 * only.
 */
public class ChatActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    SharedPreferences sharedPreferences;
    ArrayList<String> arrayList2;
    ArrayList<String> arrayList;
    ArrayList<ChatModel> chatarrayList;
    ArrayList<String> arrayList5;
    EditText messageArea;
    Bitmap bitmap;
    Context context2 = this;
    TextView txt;
    LinearLayout layout;
    RelativeLayout layout_2;
    ScrollView scrollView;
    /**
     * reference1 is the student's own copy of the conversation and the only path listened to and
     * deleted from; reference2 is the contact's copy and is only written. chekownstatus and refe
     * both point at the class status node.
     */
    Firebase reference1, reference2, chekownstatus, refe, setstatus;
    /**
     * Listener handles are kept so onDestroy can detach exactly the listeners added in onCreate.
     */
    ValueEventListener ownStatusListener, seenListener;
    ChildEventListener messagesListener;
    ImageView sendButton, capture, copy, attachment, sendButon2, image;
    TextView backoption, nametxt;

    /**
     * key and message1 are overwritten by each incoming child, so they always hold the last
     * message received, not a selected one.
     */
    String message1, message2, name, s_name, s_roll, class1, ownstatus, photo, key, key1;
    ProgressBar progressBar;
    Session session;
    CustomAdapter1 customADapter;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    ImageView shareMessage;
    /**
     * Set to "online" or "offline" by the contact-status listener each time that node changes.
     */
    String seencheck;
    AppBarLayout appbar1, appbar2;
    CircleImageView deleteiamge;
    LinearLayout delete;
    /**
     * Request code for the camera intent. onActivityResult tells results apart by this value and
     * PICK_IMAGE_REQUEST (71), so the two must stay different.
     */
    private static final int CAMERA_REQUEST = 1888;
    TextView seen;
    String value1;
    LinearLayout mssglayout;
    String dayOfTheWeek, month5;

    DatabaseReference demoRef;

    /**
     * Preview dialog built in onActivityResult. uploadImage1 hides it, so it must exist before any
     * upload starts.
     */
    Dialog dialog;

    //add images...
    private final int PICK_IMAGE_REQUEST = 71;
    /**
     * Uri that uploadImage1 sends. It is set by the picker or the camera branch, and null makes
     * uploadImage1 do nothing.
     */
    private Uri filePath;
    FirebaseStorage storage;
    StorageReference storageReference;

    ListView lv;
    /**
     * uid is the Storage file name of the latest upload. The success callback reads it back to
     * build the message URL, so it must not change between putFile and that callback.
     */
    String date, time, uid;
    Context context = this;
    /**
     * date1 is today's day of month, filled by setLastSeen and compared by the contact-status
     * listener; it is 0 until setLastSeen runs. position1 comes from the intent and is only passed
     * on to ShareActivity.
     */
    int year, date1, position1, layoutvalue = 0;
    int month, x = 0;
    View view;
    /**
     * Selection state shared by every row. Each long press appends the message key here and the
     * row's adapter position to positionofmssg. Delete, navigation and the copy handler act on
     * this state.
     */
    ArrayList<String> deletemssg = new ArrayList<>();
    ArrayList<Integer> positionofmssg = new ArrayList<>();

    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);

        shareMessage = (ImageView) findViewById(R.id.sharemssg);

        lv = (ListView) findViewById(R.id.lv);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar1);
        backoption = (TextView) findViewById(R.id.back);
        layout = (LinearLayout) findViewById(R.id.layout1);
        layout_2 = (RelativeLayout) findViewById(R.id.layout2);
        sendButton = (ImageView) findViewById(R.id.sendButton);
        capture = (ImageView) findViewById(R.id.capture);
        messageArea = (EditText) findViewById(R.id.messageArea);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        attachment = (ImageView) findViewById(R.id.attachment);
        sendButon2 = (ImageView) findViewById(R.id.sendButton2);
        delete = (LinearLayout) findViewById(R.id.delete);
        appbar1 = (AppBarLayout) findViewById(R.id.app1);
        appbar2 = (AppBarLayout) findViewById(R.id.app2);
        copy = (ImageView) findViewById(R.id.copy);
        nametxt = (TextView) findViewById(R.id.name);
        seen = (TextView) findViewById(R.id.seen);
        image = (ImageView) findViewById(R.id.image);

        // The clipboard is fetched only on API 11 and above; copyText, shareMessage and shareImage
        // guard their clipboard use with the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }
        deleteiamge = (CircleImageView) findViewById(R.id.delemssg);
        // The stored "sessionname" picks which Session to read. The student's name, roll and class
        // from it build the status keys and the status node path below.
        sharedPreferences = Sharedpreference.with(ChatActivity.this).getSharedPreferences();
        String sessionname = sharedPreferences.getString("sessionname", "");
        session = new Session(ChatActivity.this, sessionname);
        HashMap<String, String> user = session.getstudentData();
        s_name = user.get("key_name");
        s_roll = user.get("key_roll");
        class1 = user.get("key_class");
        arrayList5 = new ArrayList<>();
        arrayList = new ArrayList<>();
        arrayList2 = new ArrayList<>();
        chatarrayList = new ArrayList<>();

        Intent intent1 = getIntent();
        name = intent1.getStringExtra("name");
        photo=intent1.getStringExtra("photo");
        position1 = intent1.getIntExtra("position", 0);
        // The legacy Firebase client needs the Android context set before any of its Firebase
        // references are created, so this must stay above reference1.
        Firebase.setAndroidContext(this);

        //add images
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();

        // With UserDetails.username "A" and contact "B", reference1 is messages/A_B and reference2
        // is messages/B_A.
        reference1 = new Firebase(getString(R.string.firebase_link) + "messages/" + UserDetails.username + "_" + name);
        reference2 = new Firebase(getString(R.string.firebase_link) + "messages/" + name + "_" + UserDetails.username);


        // The back text opens ChatUserActivity as a new screen rather than only finishing this
        // one; onBackPressed does the same after finishing.
        backoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChatActivity.this, ChatUserActivity.class);
                startActivity(intent);
            }
        });

        toolbar.setTitle(" ");
        setSupportActionBar(toolbar);
        // Turns on the navigation icon, whose click cancels a selection as handled below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Navigation cancels the selection: the bars swap back, the selection lists are cleared and
        // the rows are drawn again without their highlights.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appbar2.setVisibility(View.GONE);
                appbar1.setVisibility(View.VISIBLE);
                positionofmssg.clear();
                deletemssg.clear();
                customADapter.notifyDataSetChanged();

            }
        });

        // The node name is the class followed by two spaces and "STATUS". The spaces are part of
        // the key, so changing them reads a different node.
        chekownstatus = new Firebase(getString(R.string.firebase_link) + class1 + "  STATUS");
        ownStatusListener = chekownstatus.addValueEventListener(new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The student's own entry is keyed "name(roll)". String.valueOf turns a missing
                // entry into the text "null" instead of leaving ownstatus null.
                DataSnapshot dataSnapshot1 = dataSnapshot.child(s_name + "(" + s_roll + ")");
                ownstatus = String.valueOf(dataSnapshot1.getValue());
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

        refe = new Firebase(getString(R.string.firebase_link) + class1 + "  STATUS");
        seenListener = refe.addValueEventListener(new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The contact's entry is keyed by display name. A missing entry becomes "null",
                // which is not "online" and splits into one token, so it is shown as it is by the
                // short-value branch.
                String value = String.valueOf(dataSnapshot.child(name).getValue());

                if (value.equalsIgnoreCase("online")) {
                    seencheck = "online";
                    seen.setText(value);
                } else {
                    seencheck = "offline";
                    String[] temp;

                    /* delimiter */
                    String delimiter = " ";
                /* given string will be split by the argument delimiter provided. */
                    temp = value.split(delimiter);
                    for (int i = 0; i < temp.length; i++) {

                    }
                    // Token 2 of the status text is compared with ":" plus a day number. With
                    // date1 = 14, today is ":14", tomorrow ":15" and yesterday ":13".
                    String date1s = ":"+String.valueOf(date1);

                    // Tomorrow and yesterday are plain plus and minus one on the day of month,
                    // with no month rollover. On day 1 the yesterday token is ":0", and on day 31
                    // the tomorrow token is ":32".
                    int tommarrow = date1 + 1;
                    int yesterdaay = date1 - 1;
                    String tommarrows = ":"+String.valueOf(tommarrow);
                    String yesterdaays = ":"+String.valueOf(yesterdaay);
                    // Tokens 0, 1, 2, 5 and 7 are read below, so fewer than eight tokens must stop
                    // here. For tokens t0 to t7 with t2 equal to today's token, the line reads "t0
                    // t1 today at t5 t7".
                    if (temp.length < 8) {
                        // not a full last-seen timestamp, show it as it is
                        seen.setText(value);
                    } else if (date1s.equalsIgnoreCase(temp[2])) {
                        String lastseeen = temp[0] + " " + temp[1] + " today" + " at " + temp[5] + " " + temp[7];
                        seen.setText(lastseeen);
                    } else if (tommarrows.equalsIgnoreCase(temp[2])) {
                        String lastseeen = temp[0] + " " + temp[1] + " tomorrow" + " at " + temp[5] + " " + temp[7];
                        seen.setText(lastseeen);
                    } else if (yesterdaays.equalsIgnoreCase(temp[2])) {
                        String lastseeen = temp[0] + " " + temp[1]+"  yesterday" + " at " + temp[5] + " " + temp[7];
                        seen.setText(lastseeen);
                    } else {
                        seen.setText(value);
                    }

                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

        nametxt.setText(name);

        // Loads the contact's photo URL from the intent into the toolbar image.
        Picasso.with(getApplicationContext())
                .load(photo)
                .into(image);
        // Fills date1 and the other date fields that the contact-status comparison relies on.
        setLastSeen();

        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseImage();
            }
        });
        // The second send button uploads whatever filePath holds, then restores the normal text
        // send button.
        sendButon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImage1();
                sendButon2.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String messageText = messageArea.getText().toString();

                // Only an empty field is skipped; text made only of spaces is still sent.
                if (!messageText.equals("")) {

                    // The time is taken from tokens 3 and 4 of the date-time text. The fixed
                    // pattern "MMM d, y h:mm:ss a" makes those tokens the clock time and the AM/PM
                    // marker whatever the device's locale.
                    String timechat = new SimpleDateFormat("MMM d, y h:mm:ss a", Locale.US).format(new Date());
                    // Tokens are month, day with comma, year, clock time and marker, so tokens 3
                    // and 4 give a value such as "3:07:09 PM".
                    String[] dateformate1 = timechat.split(" ");
                    Map<String, String> map = new HashMap<>();
                    map.put("message", messageText);
                    map.put("status", "unseen");
                    map.put("user", UserDetails.username);
                    map.put("type", "1");
                    map.put("time", dateformate1[3] + " " + dateformate1[4]);

                    Map<String, String> map1 = new HashMap<>();
                    map1.put("message", messageText);
                    map.put("status", "unseen");
                    map1.put("user", UserDetails.username);
                    map1.put("type", "1");
                    map1.put("time", dateformate1[3] + " " + dateformate1[4]);

                    // The same map goes to both paths, but each push() makes its own new key, so
                    // the two copies of a message have different keys.
                    reference1.push().setValue(map);
                    reference2.push().setValue(map);
                    messageArea.setText("");
                }
            }
        });

        // onChildAdded runs once for each message already stored and then once for each new one.
        // Every message node needs "message", "user" and "type" fields, or toString throws on the
        // missing value.
        messagesListener = reference1.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
                key = dataSnapshot.getKey();
                Map<String, Object> map = dataSnapshot.getValue(Map.class);
                message1 = map.get("message").toString();
                String userName = map.get("user").toString();
                String type = map.get("type").toString();

                ChatModel model = new ChatModel();
                model.setMessagechat(message1);
                model.setChatkey(key);
                model.setChattype(type);
                model.setUsername(userName);
                chatarrayList.add(model);
                // A new adapter is built over the same chatarrayList on every message and set on
                // the list, so rows, highlights and per-row listeners are all rebuilt.
                customADapter = new CustomAdapter1(getApplicationContext(), chatarrayList);
                customADapter.notifyDataSetChanged();
                lv.setAdapter(customADapter);

                customADapter.notifyDataSetChanged();
                // Scrolls to the newest row after each message is added.
                lv.setSelection(lv.getAdapter().getCount() - 1);

            }

            // Edits, removals and moves on the server are not mirrored into chatarrayList. Only
            // additions reach the list.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    /**
     * Has the public void method(View) shape that an android:onClick attribute needs. The photo
     * comes back in onActivityResult under CAMERA_REQUEST.
     */
    public void takeImageFromCamera(View view) {
        takeimage = "takeimage";
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(i, CAMERA_REQUEST);

    }

    /**
     * Stores the current date, month name, weekday and time.
     */
    private void setLastSeen() {
        // Calendar.MONTH is zero-based, which is why the switch runs from 0 for January to 11 for
        // December.
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        date1 = cal.get(Calendar.DATE);

        switch (month) {
            case 0:
                month5 = "Jan";
                break;
            case 1:
                month5 = "Feb";
                break;
            case 2:
                month5 = "Mar";
                break;
            case 3:
                month5 = "Apr";
                break;
            case 4:
                month5 = "May";
                break;
            case 5:
                month5 = "June";
                break;
            case 6:
                month5 = "July";
                break;
            case 7:
                month5 = "Aug";
                break;
            case 8:
                month5 = "Sep";
                break;
            case 9:
                month5 = "Oct";
                break;
            case 10:
                month5 = "Nov";
                break;
            case 11:
                month5 = "Dec";
                break;

        }
        // receiving current day
        Date d = new Date();
        // The weekday name uses the device's default locale, so its language follows the device.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        dayOfTheWeek = sdf.format(d);

        //current date
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        date = df.format(c.getTime());

        Calendar c1 = Calendar.getInstance();
        // Twelve-hour time with two spaces before the AM/PM marker.
        SimpleDateFormat df1 = new SimpleDateFormat("hh:mm  a");
        time = df1.format(c1.getTime());
    }

    /**
     * Renders chatarrayList. The list passed in is the activity's own instance, so removals made
     * here also change chatarrayList.
     */
    class CustomAdapter1 extends BaseAdapter {
        LayoutInflater inflater;
        Context context;

        List<ChatModel> arrayList;

        public CustomAdapter1(Context applicationContext, ArrayList<ChatModel> arrayList) {
            this.context = applicationContext;
            this.arrayList = arrayList;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the ChatModel; callers wanting the message
            // must index the list.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            View v1 = null;
            if (arrayList.get(position).getChattype().equalsIgnoreCase("1")) {
                if (arrayList.get(position).getUsername().equalsIgnoreCase(UserDetails.username)) {
                    v1 = inflater.inflate(R.layout.textviewmsg, null, false);
                    final LinearLayout layoutmssg = (LinearLayout) v1.findViewById(R.id.mssglayout);
                    final String chatkey = arrayList.get(position).getChatkey();
                    final TextView meassagetxt = (TextView) v1.findViewById(R.id.text);
                    TextView messageTime = (TextView) v1.findViewById(R.id.messagetime);
                    meassagetxt.setText(arrayList.get(position).getMessagechat());

                    //long press selects the message

                    meassagetxt.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {

                            // The key comes from the row's model when the row was drawn, so the
                            // handlers below act on that message even if the list later changes.
                            final String key = chatkey;
                            arrayList5.add(key);
                            deletemssg.add(key);
                            // Positions are indexes into arrayList at the time of the press. Several
                            // are removed from the highest down, each once, so no removal shifts
                            // another.
                            positionofmssg.add(position);

                            appbar1.setVisibility(View.GONE);
                            layoutmssg.setBackgroundColor(Color.parseColor("#5104749c"));
                            appbar2.setVisibility(View.VISIBLE);
                            // The delete, copy and share buttons are rebound on every long press,
                            // so their closures belong to the most recent press. The selection
                            // lists, not the closure's key, decide what is removed.
                            deleteiamge.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // One selected row is removed directly. Several go through the
                                    // sorted loop below, after which the server copies are removed
                                    // by deleteMessage.
                                    if (positionofmssg.size() == 1) {
                                        int i = positionofmssg.get(0);
                                        deleteMessage(key, layoutmssg, deletemssg);
                                        arrayList.remove(arrayList.get(positionofmssg.get(0)));
                                        positionofmssg.clear();
                                        deletemssg.clear();
                                    } else {
                                        // For positions 5, 2 and 5 the set is {2, 5}, visited as 5
                                        // then 2. Removing index 5 first leaves index 2 still
                                        // pointing at its row.
                                        for (int i : new TreeSet<>(positionofmssg).descendingSet()) {
                                            try {
                                                arrayList.remove(arrayList.get(i));
                                            } catch (Exception e) {
                                                // An index that is no longer in range is logged and
                                                // skipped, so the remaining removals still run.
                                                Log.e("arraysize=>>", e.getLocalizedMessage());
                                            }

                                        }
                                        deleteMessage(key, layoutmssg, deletemssg);
                                        positionofmssg.clear();
                                        deletemssg.clear();
                                    }
                                    // Redraws without the removed rows, then swaps the selection
                                    // bar back for the normal bar.
                                    customADapter.notifyDataSetChanged();
                                    customADapter.notifyDataSetInvalidated();
                                    appbar2.setVisibility(View.GONE);
                                    appbar1.setVisibility(View.VISIBLE);
                                }
                            });
                            // Copy and share read the text shown in this row, not the stored
                            // model, so they use what the user saw.
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String textmssg = meassagetxt.getText().toString();
                                    copyText(textmssg);
                                }
                            });
                            shareMessage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String textmssg = meassagetxt.getText().toString();
                                    shareMessage(textmssg);

                                }
                            });

                            return true;
                        }
                    });
                } else {
                    v1 = inflater.inflate(R.layout.textviewmsg2, null, false);
                    final LinearLayout layoutmssg1 = (LinearLayout) v1.findViewById(R.id.mssglayout);
                    TextView meassagetxt = (TextView) v1.findViewById(R.id.text);
                    meassagetxt.setText(arrayList.get(position).getMessagechat());


                    meassagetxt.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // Unlike the own-text branch, the key is read from the list at press
                            // time rather than when the row was drawn.
                            final String key = arrayList.get(position).getChatkey();
                            arrayList5.add(key);
                            appbar1.setVisibility(View.GONE);
                            appbar2.setVisibility(View.VISIBLE);
                            deletemssg.add(key);
                            positionofmssg.add(position);
                            layoutmssg1.setBackgroundColor(Color.parseColor("#5104749c"));

                            deleteiamge.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (positionofmssg.size() == 1) {
                                        int i = positionofmssg.get(0);
                                        // Same delete flow as the own-text rows, but passes the
                                        // activity's mssglayout field instead of this row's
                                        // layout.
                                        deleteMessage(key, mssglayout, deletemssg);
                                        arrayList.remove(arrayList.get(positionofmssg.get(0)));
                                        positionofmssg.clear();
                                        deletemssg.clear();
                                    } else {
                                        for (int i : new TreeSet<>(positionofmssg).descendingSet()) {
                                            try {
                                                arrayList.remove(arrayList.get(i));
                                            } catch (Exception e) {
                                                Log.e("arraysize=>>", e.getLocalizedMessage());
                                            }

                                        }
                                        deleteMessage(key, mssglayout, deletemssg);
                                        positionofmssg.clear();
                                        deletemssg.clear();
                                    }

                                    customADapter.notifyDataSetChanged();
                                    customADapter.notifyDataSetInvalidated();
                                    appbar2.setVisibility(View.GONE);
                                    appbar1.setVisibility(View.VISIBLE);
                                }
                            });

                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String textmssg = meassagetxt.getText().toString();
                                    copyText(textmssg);

                                }
                            });
                            shareMessage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String textmssg = meassagetxt.getText().toString();
                                    shareMessage(textmssg);

                                }
                            });

                            return true;
                        }
                    });

                }
            } else {
                // Image rows hold the download URL in the message field.
                if (arrayList.get(position).getChattype().equalsIgnoreCase("2")) {
                    if (arrayList.get(position).getUsername().equalsIgnoreCase(UserDetails.username)) {
                        v1 = getLayoutInflater().inflate(R.layout.imageview2, null);
                        final LinearLayout layoutmssg1 = (LinearLayout) v1.findViewById(R.id.mssglayout);
                        ImageView imageView = (ImageView) v1.findViewById(R.id.imageview);

                        // Glide loads the student's own images; exceptions from setting up the
                        // load are only logged.
                        try {
                            Glide.with(getApplicationContext())
                                    .load(arrayList.get(position).getMessagechat())
                                    .into(imageView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        imageView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                final String key = arrayList.get(position).getChatkey();
                                appbar1.setVisibility(View.GONE);
                                appbar2.setVisibility(View.VISIBLE);
                                // Image selections hide copy, since an image row offers only
                                // delete and share.
                                copy.setVisibility(View.GONE);

                                deletemssg.add(key);
                                positionofmssg.add(position);
                                layoutmssg1.setBackgroundColor(Color.parseColor("#5104749c"));

                                deleteiamge.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (positionofmssg.size() == 1) {
                                            int i = positionofmssg.get(0);

                                            deleteMessage(key, mssglayout, deletemssg);
                                            arrayList.remove(arrayList.get(positionofmssg.get(0)));
                                            positionofmssg.clear();
                                            deletemssg.clear();
                                        } else {
                                            for (int i : new TreeSet<>(positionofmssg).descendingSet()) {
                                                try {
                                                    arrayList.remove(arrayList.get(i));
                                                } catch (Exception e) {
                                                    Log.e("arraysize=>>", e.getLocalizedMessage());
                                                }

                                            }
                                            deleteMessage(key, mssglayout, deletemssg);
                                            positionofmssg.clear();
                                            deletemssg.clear();
                                        }

                                        customADapter.notifyDataSetChanged();
                                        customADapter.notifyDataSetInvalidated();
                                        appbar2.setVisibility(View.GONE);
                                        appbar1.setVisibility(View.VISIBLE);

                                    }
                                });
                                shareMessage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Shares the image URL from the model, through shareImage,
                                        // which marks the share as type "2".
                                        String textmssg = arrayList.get(position).getMessagechat();
                                        shareImage(textmssg);

                                    }
                                });


                                return true;
                            }
                        });
                    } else {
                        v1 = getLayoutInflater().inflate(R.layout.imageview1, null);
                        final LinearLayout layoutmssg1 = (LinearLayout) v1.findViewById(R.id.mssglayout);
                        final ImageView imageView = (ImageView) v1.findViewById(R.id.imageview);

                        // Images from the contact load through Picasso with a TargetCallback whose
                        // success and error hooks do nothing.
                        Picasso.with(getApplicationContext())
                                .load(arrayList.get(position).getMessagechat())
                                .into(imageView, new TargetCallback(imageView) {
                                    @Override
                                    public void onSuccess(ImageView imageView2) {
                                    }

                                    @Override
                                    public void onError(ImageView v) {

                                    }
                                });

                        imageView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                final String key = arrayList.get(position).getChatkey();
                                appbar1.setVisibility(View.GONE);
                                appbar2.setVisibility(View.VISIBLE);
                                copy.setVisibility(View.GONE);

                                deletemssg.add(key);
                                positionofmssg.add(position);
                                layoutmssg1.setBackgroundColor(Color.parseColor("#5104749c"));

                                deleteiamge.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (positionofmssg.size() == 1) {
                                            int i = positionofmssg.get(0);
                                            deleteMessage(key, mssglayout, deletemssg);
                                            arrayList.remove(arrayList.get(positionofmssg.get(0)));
                                            positionofmssg.clear();
                                            deletemssg.clear();
                                        } else {
                                            for (int i : new TreeSet<>(positionofmssg).descendingSet()) {
                                                try {
                                                    arrayList.remove(arrayList.get(i));
                                                } catch (Exception e) {
                                                    Log.e("arraysize=>>", e.getLocalizedMessage());
                                                }

                                            }
                                            deleteMessage(key, mssglayout, deletemssg);
                                            positionofmssg.clear();
                                            deletemssg.clear();
                                        }

                                        customADapter.notifyDataSetChanged();
                                        customADapter.notifyDataSetInvalidated();

                                        appbar2.setVisibility(View.GONE);
                                        appbar1.setVisibility(View.VISIBLE);

                                    }
                                });

                                shareMessage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String textmssg = arrayList.get(position).getMessagechat();
                                        shareImage(textmssg);

                                    }
                                });
                                return true;
                            }
                        });

                    }
                }
            }

            return v1;
        }
    }

    /**
     * Copies on API 11 and above, always shows the toast, then swaps the bars back. The selection
     * lists are left as they are.
     */
    private void copyText(String textmssg) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            myClip = ClipData.newPlainText("text", textmssg);
            myClipboard.setPrimaryClip(myClip);
        }
        Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
        appbar2.setVisibility(View.GONE);
        appbar1.setVisibility(View.VISIBLE);
    }


    /**
     * Puts the text on the clipboard as well, then opens ShareActivity with status1 "1" for text,
     * the text itself and position1.
     */
    private void shareMessage(String textmssg) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            myClip = ClipData.newPlainText("text", textmssg);
            myClipboard.setPrimaryClip(myClip);
        }
        Intent intent = new Intent(ChatActivity.this, ShareActivity.class);
        intent.putExtra("status1", "1");
        intent.putExtra("msgText", textmssg);
        intent.putExtra("position1", position1);
        startActivity(intent);
    }

    /**
     * Same as shareMessage but with status1 "2", so ShareActivity receives an image URL, and with
     * a "Text Copied" toast.
     */
    private void shareImage(String textmssg) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            myClip = ClipData.newPlainText("text", textmssg);
            myClipboard.setPrimaryClip(myClip);
        }
        Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();


        Intent intent = new Intent(ChatActivity.this, ShareActivity.class);
        intent.putExtra("status1", "2");
        intent.putExtra("msgText", textmssg);
        intent.putExtra("position1", position1);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Removes the tapped row from the local list only; the stored message is untouched. The
        // adapter is rebuilt over the shortened list.
        ChatModel chatid = chatarrayList.get(i);
        chatarrayList.remove(chatid);
        customADapter = new CustomAdapter1(getApplicationContext(), chatarrayList);
        lv.setAdapter(customADapter);
        customADapter.notifyDataSetChanged();
    }

    /**
     * For each key in deletemssg, reads messages/<student>_<contact>/<key> once through the
     * FirebaseDatabase client and removes each field of that message, which leaves no value at
     * that key. Only the student's own copy is touched. Both branches do the same work, one key or
     * many.
     */
    public void deleteMessage(String messageid, LinearLayout mssglayout, ArrayList<String> deletemssg) {
        Log.e("size id=>>", String.valueOf(deletemssg.size()));

        if (deletemssg.size() == 1) {
            final String id = deletemssg.get(0);
            DatabaseReference applesQuery = FirebaseDatabase.getInstance().getReference("messages").child(UserDetails.username + "_" + name).child(id);
            applesQuery.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                @Override
                public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                    // Removal runs inside the one-time read, so it happens only after the node has
                    // been fetched; a cancelled read removes nothing.
                    for (com.google.firebase.database.DataSnapshot appleSnapshot : snapshot.getChildren()) {
                        appleSnapshot.getRef().removeValue();
                    }
                }

                @Override
                public void onCancelled(DatabaseError firebaseError) {

                }
            });
        } else {
            for (int i = 0; i < deletemssg.size(); i++) {
                final String id = deletemssg.get(i);
                DatabaseReference applesQuery = FirebaseDatabase.getInstance().getReference("messages").child(UserDetails.username + "_" + name)
                        .child(id);
                applesQuery.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        for (com.google.firebase.database.DataSnapshot appleSnapshot : snapshot.getChildren()) {
                            appleSnapshot.getRef().removeValue();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError firebaseError) {

                    }
                });
            }
        }

    }

    /**
     * Opens a chooser for any app that returns an image; the Uri arrives in onActivityResult under
     * PICK_IMAGE_REQUEST.
     */
    private void chooseImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker branch needs RESULT_OK and a non-null data Intent and Uri. A cancelled pick
        // leaves filePath and the dialog as they were.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            filePath = data.getData();
            try {
                // The full image is decoded for the preview. A 500-pixel copy goes to bitmap1, but
                // uploadImage1 sends the file at filePath, not either bitmap.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                bitmap1 = getResizedBitmap(bitmap, 500);


                dialog = new Dialog(context);
                dialog.setContentView(R.layout.custom_dialog3);

                ImageView imageView = (ImageView) dialog.findViewById(R.id.img1);
                imageView.setImageBitmap(bitmap);
                ImageView sendButtondialog = (ImageView) dialog.findViewById(R.id.sendButton);

                sendButtondialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadImage1();
                    }
                });


                // Showing the dialog is wrapped so a failure to show it is only logged.
                try {
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                // A Uri that cannot be decoded is logged, and no preview or send button appears,
                // though filePath keeps the new Uri.
                e.printStackTrace();
            }
        }
        // Camera result. The camera gives back only the thumbnail Bitmap in the "data" extra, so it
        // is saved to a file in the cache for uploadImage1 and shown in the preview.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            bitmap = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 100, written to a cache file with a random UUID name so captures
            // never overwrite each other.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File shot = new File(getCacheDir(), UUID.randomUUID() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(shot)) {
                out.write(bytes.toByteArray());
                filePath = Uri.fromFile(shot);
            } catch (IOException e) {
                e.printStackTrace();
                // When the file cannot be written, filePath is cleared, so the preview still shows
                // but sending it does nothing.
                filePath = null;
            }
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.custom_dialog3);

            ImageView imageView = (ImageView) dialog.findViewById(R.id.img1);
            imageView.setImageBitmap(bitmap);
            ImageView sendButtondialog = (ImageView) dialog.findViewById(R.id.sendButton);

            sendButtondialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadImage1();
                }
            });


            dialog.show();
        }


    }

    Bitmap bitmap1;

    /**
     * Scales the longer side to maxSize and keeps the aspect ratio. For 1000×500, the ratio is
     * 2.0, giving 500×250. For 600×1200, the ratio is 0.5, giving 250×500. A square takes the else
     * branch and becomes 500×500. Smaller images are scaled up, so 200×100 becomes 500×250.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;

        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }

        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    String takeimage;

    private void uploadImage1() {

        // Without a file nothing is uploaded and no progress dialog appears.
        if (filePath != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Sending...");
            dialog.hide();
            progressDialog.show();

            // Each upload gets a new random name under images/, so repeated sends never replace an
            // earlier image.
            uid = UUID.randomUUID().toString();
            StorageReference ref = storageReference.child("images/" + uid);
            ref.putFile(filePath)
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            progressDialog.dismiss();
                            Toast.makeText(ChatActivity.this, "Uploaded", Toast.LENGTH_SHORT).show();

                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Image messages carry type "2" and a URL built from
                            // firebase_image_link and the uid. Unlike text messages they have no
                            // "time" field.
                            Map<String, String> map = new HashMap<>();
                            map.put("message", getString(R.string.firebase_image_link) + uid + "?alt=media&token=YOUR_STORAGE_TOKEN");
                            map.put("status", "unseen");
                            map.put("user", UserDetails.username);
                            map.put("type", "2");

                            reference1.push().setValue(map);
                            reference2.push().setValue(map);
                            // The decoded bitmap is freed after the message is pushed, so the
                            // preview bitmap cannot be drawn again once an upload succeeds.
                            bitmap.recycle();

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // On failure the progress dialog is closed and the storage error text
                            // is shown. No message is pushed.
                            progressDialog.dismiss();
                            Toast.makeText(ChatActivity.this, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @SuppressWarnings("VisibleForTests")
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the three listeners added in onCreate, so their callbacks stop touching this
        // activity's views after it is gone.
        chekownstatus.removeEventListener(ownStatusListener);
        refe.removeEventListener(seenListener);
        reference1.removeEventListener(messagesListener);
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this screen, and ChatUserActivity is then started as a new
        // screen, as the back text does.
        super.onBackPressed();
        Intent setIntent = new Intent(getApplicationContext(),ChatUserActivity.class);
        startActivity(setIntent);
    }
}
