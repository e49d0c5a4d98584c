/*
 * Static helpers for a school-information app. Most methods turn arrays or objects from a server's
 * JSON reply into bean arrays, one bean per element in the same order. They read values with
 * optString or optInt, so a missing key gives an empty string or zero instead of an exception. The
 * other methods clear local data (database tables through SchoolManagerDBhandler, plus a cached
 * profile image) and read that cached image back. They also check connectivity and free storage,
 * split slash- or hyphen-separated strings, report device build fields, and restore a view's look
 * after a touch. The only shared state is the static database handler field, which deleteDataBase
 * replaces on each call.
 */
package com.belbevo.appglobaldata;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.beanclasses.CircularBean;
import com.belbevo.beanclasses.CommunicationDataBean;
import com.belbevo.beanclasses.CommunicationOutboxDataBean;
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.beanclasses.FeeInfoBean;
import com.belbevo.beanclasses.GalleryDetailImageBean;
import com.belbevo.beanclasses.GalleryGroupImageBean;
import com.belbevo.beanclasses.GraphDataBean;
import com.belbevo.beanclasses.HomeIconeBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.beanclasses.SchoolNewsBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.TransportDetailBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.gdgkanpur.R;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so callers use the class name and never need an instance.
 */
public class UtilityMethods {

    /**
     * Holds the handler made by the most recent deleteDataBase call; no other method in this class
     * reads or writes it.
     */
    static SchoolManagerDBhandler schoolManagerDBhandler;

    /**
     * Copies each known key of the student JSON object into a new bean, so every string field ends
     * up as either the JSON value or an empty string. The last name is not read from JSON at all.
     * The object must be non-null, because the first optString call would throw otherwise.
     */
    public static StudentInfoBean initializeStudentBeanClass(
            JSONObject jsonObjStuInfo) {

        StudentInfoBean studentInfoBean = new StudentInfoBean();
        // A value is copied only when it is non-empty; the else branch stores an empty string.
        // Copying an empty value would give the same result, so the branch only guarantees that
        // the field is never left unset. The same pattern repeats for every field below.
        if (!(jsonObjStuInfo.optString("studentname").equals(""))
                && jsonObjStuInfo.optString("studentname") != null) {
            studentInfoBean.setfName(jsonObjStuInfo.optString("studentname"));
        } else {
            studentInfoBean.setfName("");
        }
        if (!(jsonObjStuInfo.optString("classname").equals(""))
                && jsonObjStuInfo.optString("classname") != null) {
            studentInfoBean.setClassName(jsonObjStuInfo.optString("classname"));
        } else {
            studentInfoBean.setClassName("");
        }
        if (!(jsonObjStuInfo.optString("sectionname").equals(""))
                && jsonObjStuInfo.optString("sectionname") != null) {
            studentInfoBean.setSectionName(jsonObjStuInfo
                    .optString("sectionname"));
        } else {
            studentInfoBean.setSectionName("");
        }
        if (!(jsonObjStuInfo.optString("classteachername").equals(""))
                && jsonObjStuInfo.optString("classteachername") != null) {
            studentInfoBean.setClassTeacherName(jsonObjStuInfo
                    .optString("classteachername"));
        } else {
            studentInfoBean.setClassTeacherName("");
        }
        if (!(jsonObjStuInfo.optString("mobileno").equals(""))
                && jsonObjStuInfo.optString("mobileno") != null) {
            studentInfoBean.setContactNo(jsonObjStuInfo.optString("mobileno"));
        } else {
            studentInfoBean.setContactNo("");
        }
        if (!(jsonObjStuInfo.optString("address").equals(""))
                && jsonObjStuInfo.optString("address") != null) {
            studentInfoBean.setStreetAdd(jsonObjStuInfo.optString("address"));
        } else {
            studentInfoBean.setStreetAdd("");
        }
        if (!(jsonObjStuInfo.optString("fathername").equals(""))
                && jsonObjStuInfo.optString("fathername") != null) {
            studentInfoBean.setFatherName(jsonObjStuInfo.optString("fathername"));
        } else {
            studentInfoBean.setFatherName("");
        }
        if (!(jsonObjStuInfo.optString("mothername").equals(""))
                && jsonObjStuInfo.optString("mothername") != null) {
            studentInfoBean.setMotherName(jsonObjStuInfo.optString("mothername"));
        } else {
            studentInfoBean.setMotherName("");
        }
        if (!(jsonObjStuInfo.optString("emailid").equals(""))
                && jsonObjStuInfo.optString("emailid") != null) {
            studentInfoBean.setEmail(jsonObjStuInfo.optString("emailid"));
        } else {
            studentInfoBean.setEmail("");
        }
        if (!(jsonObjStuInfo.optString("imagepath").equals(""))
                && jsonObjStuInfo.optString("imagepath") != null) {
            studentInfoBean.setImageURL(jsonObjStuInfo.optString("imagepath"));
        } else {
            studentInfoBean.setImageURL("");
        }

        if (!(jsonObjStuInfo.optString("city").equals(""))
                && jsonObjStuInfo.optString("city") != null) {
            studentInfoBean.setCityName(jsonObjStuInfo.optString("city"));
        } else {
            studentInfoBean.setCityName("");
        }

        if (!(jsonObjStuInfo.optString("country").equals(""))
                && jsonObjStuInfo.optString("country") != null) {
            studentInfoBean.setCountry(jsonObjStuInfo.optString("country"));
        } else {
            studentInfoBean.setCountry("");
        }

        if (!(jsonObjStuInfo.optString("state").equals(""))
                && jsonObjStuInfo.optString("state") != null) {
            studentInfoBean.setStateName(jsonObjStuInfo.optString("state"));
        } else {
            studentInfoBean.setStateName("");
        }

        if (!(jsonObjStuInfo.optString("classteachergender").equals(""))
                && jsonObjStuInfo.optString("classteachergender") != null) {
            studentInfoBean.setClassTeacherGender(jsonObjStuInfo
                    .optString("classteachergender"));
        } else {
            studentInfoBean.setClassTeacherGender("");
        }

        if (!(jsonObjStuInfo.optString("pincode").equals(""))
                && jsonObjStuInfo.optString("pincode") != null) {
            studentInfoBean.setPin(jsonObjStuInfo.optString("pincode"));
        } else {
            studentInfoBean.setPin("");
        }

        // The key is spelled academciyearid and must match the server's JSON exactly; correcting
        // the spelling here alone would make this field always empty.
        if (!(jsonObjStuInfo.optString("academciyearid").equals(""))
                && jsonObjStuInfo.optString("academciyearid") != null) {
            studentInfoBean.setAcademciyearid(jsonObjStuInfo
                    .optString("academciyearid"));
        } else {
            studentInfoBean.setAcademciyearid("");
        }

        if (!(jsonObjStuInfo.optString("studentid").equals(""))
                && jsonObjStuInfo.optString("studentid") != null) {
            studentInfoBean.setStudent_id(jsonObjStuInfo.optString("studentid"));
        } else {
            studentInfoBean.setStudent_id("");
        }

        if (!(jsonObjStuInfo.optString("classid").equals(""))
                && jsonObjStuInfo.optString("classid") != null) {
            studentInfoBean.setClassid(jsonObjStuInfo.optString("classid"));
        } else {
            studentInfoBean.setClassid("");
        }

        if (!(jsonObjStuInfo.optString("sectionid").equals(""))
                && jsonObjStuInfo.optString("sectionid") != null) {
            studentInfoBean.setSectionid(jsonObjStuInfo.optString("sectionid"));
        } else {
            studentInfoBean.setSectionid("");
        }

        if (!(jsonObjStuInfo.optString("studentprofileid").equals(""))
                && jsonObjStuInfo.optString("studentprofileid") != null) {
            studentInfoBean.setStudentprofileid(jsonObjStuInfo
                    .optString("studentprofileid"));
        } else {
            studentInfoBean.setStudentprofileid("");
        }

        if (!(jsonObjStuInfo.optString("enrollmentno").equals(""))
                && jsonObjStuInfo.optString("enrollmentno") != null) {
            studentInfoBean
                    .setAdmissionNo(jsonObjStuInfo.optString("enrollmentno"));
        } else {
            studentInfoBean.setAdmissionNo("");
        }
        // Always set to "***", the same marker that splitString, splitStringFromBackSlash and
        // splitStringSlash treat as no value and return unchanged.
        studentInfoBean.setlName("***");

        return studentInfoBean;
    }

    /**
     * Builds a day-of-month to status map with exactly 31 keys, 1 to 31, kept in ascending order
     * because TreeMap sorts its keys. Day i is read from array element i-1 under the key that is
     * the day number as text, so element 0 must hold key "1" and element 4 key "5". Example: a
     * 30-element array gives days 1 to 30 their values and day 31 an empty string.
     */
    public static Map<Integer, String> initializeAttendence(
            JSONArray jsonArrayAttedence) {

        Map<Integer, String> map = new TreeMap<Integer, String>();
        String s = null;
        // The loop always runs 31 times whatever the array length, so shorter months still get
        // entries for the days past their end.
        for (int i = 1; i <= 31; i++) {
            int k = i - 1;
            // Reset on each pass, so a failure on this day cannot carry the previous day's status
            // into the map.
            s = null;
            // When the array is shorter, optJSONObject returns null and the following optString
            // throws NullPointerException. The catch leaves s null, and the day is stored as an
            // empty string. A null array takes the same path for all 31 days.
            try {

                JSONObject jsonObject = jsonArrayAttedence.optJSONObject(k);

                s = jsonObject.optString(Integer.toString(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // s is null only when the lookup threw; a present element that lacks the key already
            // yields an empty string from optString.
            if (s == null) {
                map.put(i, "");
            } else {
                map.put(i, s);
            }
        }
        return map;
    }

    /**
     * Result length equals the JSON array length, and slot i comes from element i. An element that
     * is not a JSON object makes optJSONObject return null, and the next line then throws
     * NullPointerException out of this method. The same holds for the other array parsers below
     * that use optJSONObject.
     */
    public static EventDataBean[] initializeEvent(JSONArray jsonArrayEvent) {

        EventDataBean[] evenDataBeanArray = new EventDataBean[jsonArrayEvent
                .length()];
        for (int i = 0; i < jsonArrayEvent.length(); i++) {
            EventDataBean dataBean = new EventDataBean();
            JSONObject jsonObject = jsonArrayEvent.optJSONObject(i);
            dataBean.setEventdate(jsonObject.optString("eventdate"));
            dataBean.setEventname(jsonObject.optString("eventname"));
            // The holiday flag is kept as the raw string from JSON; it is not converted to a
            // boolean here.
            dataBean.setIsHoliday(jsonObject.optString("isholiday"));
            evenDataBeanArray[i] = dataBean;
        }
        return evenDataBeanArray;
    }

    /**
     * Same one-bean-per-element mapping as initializeEvent, reading the date, name, description
     * and path keys of each circular.
     */
    public static CircularBean[] initializeCircluar(JSONArray jsonArrayCircular) {

        CircularBean[] circularBeansArray = new CircularBean[jsonArrayCircular
                .length()];
        for (int i = 0; i < jsonArrayCircular.length(); i++) {
            CircularBean circularBean = new CircularBean();
            JSONObject jsonObject = jsonArrayCircular.optJSONObject(i);
            circularBean.setDateCircular(jsonObject.optString("date"));
            circularBean.setNameCircular(jsonObject.optString("name"));
            circularBean.setDescriptionCircular(jsonObject
                    .optString("description"));
            circularBean.setPathCirular(jsonObject.optString("path"));

            circularBeansArray[i] = circularBean;

        }
        return circularBeansArray;
    }

    /**
     * Clears the listed tables and then the cached profile image. A failure at any step stops the
     * remaining ones: the exception is caught and printed, the later tables and the image deletion
     * are skipped, and the caller gets no signal.
     */
    public static void deleteDataBase(Context c) {

        try {
            // A fresh handler is built on each call and replaces the static field, so the handler
            // from an earlier call is no longer referenced here.
            schoolManagerDBhandler = new SchoolManagerDBhandler(c);
            schoolManagerDBhandler.deleteFromLoginTable();
            schoolManagerDBhandler.deleteFromUserInfo();
            schoolManagerDBhandler.deleteFromAttendInfo();
            schoolManagerDBhandler.deleteFromEventInfo();
            schoolManagerDBhandler.deleteFromCircularInfo();
            schoolManagerDBhandler.deleteFromRemarksInfo();
            schoolManagerDBhandler.deleteFromHomeworkInfo();
            schoolManagerDBhandler.deleteFromFeeInfo();
            schoolManagerDBhandler.deleteFromBookType();
            schoolManagerDBhandler.deleteFromBookTypeRemaining();
            schoolManagerDBhandler.deleteFromResultTable();
            schoolManagerDBhandler.deleteFromHomeIconeInfo();
            schoolManagerDBhandler.deleteFromTransportDetailInfo();
            // Runs last and inside the same try, so the image files stay in place if any table
            // delete throws.
            deleteImageFromDevice(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast from any thread: the downloads call it from their background thread, where
     * Toast.makeText itself throws.
     */
    public static void showToastOnUiThread(final Activity activity, final String text) {
        // runOnUiThread runs the Runnable at once when already on the UI thread and otherwise
        // queues it, so the toast may appear after this method has returned.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The application context keeps the toast independent of the activity's window;
                // 3000 is passed unchanged as the duration argument.
                Toast.makeText(activity.getApplicationContext(), text, 3000).show();
            }
        });
    }

    /**
     * Removes MyImage.png under the school directory on external storage and the copy in the
     * app-private directory, which readFileFromMemory falls back to. A missing file is a no-op.
     */
    public static void deleteImageFromDevice(Context c) {
        // This builds the same external path that readFileFromMemory checks first: storage root,
        // then ServerData.SchoolNameDir, then MyImage.png.
        File SDCardRoot = Environment.getExternalStorageDirectory();
        File dir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);

        String filename = "MyImage.png";
        File file = new File(dir, filename);
        if (file.exists()) {
            file.delete();
        }
        // getDir creates the private directory if it is missing. delete on an absent file returns
        // false, and that result is ignored.
        new File(c.getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE), filename).delete();
    }

    /**
     * Returns true only when there is an active network that reports itself both available and
     * connected. getActiveNetworkInfo is asked up to three times, each time for the current state.
     */
    public static boolean _f_chk_internet_conn(Context c) {
        ConnectivityManager conMgr = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the cached profile image. It looks first on external storage under the school
     * directory and tries the app-private directory only when that file does not exist. The result
     * is null when neither file exists, when opening fails, or when BitmapFactory cannot decode
     * the bytes. If the external file exists but cannot be decoded, the private copy is not tried.
     */
    public static Bitmap readFileFromMemory(Context activity) {

        Bitmap bitmapreturned = null;
        String filename = "MyImage.png";
        String filePath = ServerData.SchoolNameDir + "/" + filename;
        File sdCard = Environment.getExternalStorageDirectory();
        File file = new File(sdCard, filePath);
        if (file.exists()) {
            FileInputStream streamIn;
            try {
                streamIn = new FileInputStream(file);
                // decodeStream returns null rather than throwing for data it cannot decode, so
                // bitmapreturned can stay null without reaching the catch.
                bitmapreturned = BitmapFactory.decodeStream(streamIn); // Makes Bitmap from File
                streamIn.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Wrapping the application context gives getDir the app-wide private storage, so the
            // lookup does not depend on which Context was passed in.
            ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());

            // Uses the same directory name and Context.MODE_PRIVATE as deleteImageFromDevice, so
            // both methods address the same private file.
            File dir = cw.getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE);
            File file1 = new File(dir, filename);
            if (file1.exists()) {
                FileInputStream streamIn = null;
                try {
                    streamIn = new FileInputStream(file1);
                    bitmapreturned = BitmapFactory.decodeStream(streamIn);
                    streamIn.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return bitmapreturned;
    }

    /**
     * Maps each remark element to a bean, keeping the text, date, type, creator and category as
     * strings.
     */
    public static RemarksBean[] initializeRemarks(JSONArray jsonArray) {

        RemarksBean[] remarksBeansArr = new RemarksBean[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            RemarksBean remarksBean = new RemarksBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            remarksBean.setRemarks(jsonObject.optString("remarks"));
            remarksBean.setRemarksDate(jsonObject.optString("remarksdate"));
            remarksBean.setRemarkType(jsonObject.optString("remarktype"));
            remarksBean.setCreatedby(jsonObject.optString("createdby"));
            remarksBean.setCategory(jsonObject.optString("category"));
            remarksBeansArr[i] = remarksBean;
        }
        return remarksBeansArr;

    }

    /**
     * The deadline is read from the deadlinedate key; the path is kept as the raw string from
     * JSON.
     */
    public static HomeWorkBean[] initializeHomeWork(JSONArray jsonArray) {

        HomeWorkBean[] homeWorkBeansArr = new HomeWorkBean[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            HomeWorkBean homeWorkBean = new HomeWorkBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            homeWorkBean.setName(jsonObject.optString("name"));
            homeWorkBean.setSubjectName(jsonObject.optString("subjectname"));
            homeWorkBean.setDate(jsonObject.optString("date"));
            homeWorkBean.setDeadline(jsonObject.optString("deadlinedate"));
            homeWorkBean.setDescription(jsonObject.optString("description"));
            homeWorkBean
                    .setAssignmentType(jsonObject.optString("assignmenttype"));
            homeWorkBean.setPath(jsonObject.optString("path"));
            homeWorkBeansArr[i] = homeWorkBean;
        }

        return homeWorkBeansArr;

    }

    /**
     * The JSON id becomes the news id; the file name and file path stay separate fields, as the
     * server sends them.
     */
    public static SchoolNewsBean[] initializeSchoolNews(JSONArray jsonArray) {

        SchoolNewsBean[] schoolNewsBeanArr = new SchoolNewsBean[jsonArray
                .length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            SchoolNewsBean schoolNewsBean = new SchoolNewsBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            schoolNewsBean.setNewsId(jsonObject.optString("id"));
            schoolNewsBean.setNewsDate(jsonObject.optString("news_date"));
            schoolNewsBean.setNewsFileName(jsonObject.optString("file_name"));
            schoolNewsBean.setNewsFilePath(jsonObject.optString("file_path"));
            schoolNewsBean
                    .setNewsDescription(jsonObject.optString("description"));
            schoolNewsBean.setNewsSubject(jsonObject.optString("subject"));
            schoolNewsBeanArr[i] = schoolNewsBean;
        }

        return schoolNewsBeanArr;

    }

    /**
     * app_id becomes the icon key, and is_hidden is stored in the visibility field as the raw
     * string without conversion.
     */
    public static HomeIconeBean[] initializeHomeIcone(JSONArray jsonArray) {

        HomeIconeBean[] homeiconeBeanArr = new HomeIconeBean[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            HomeIconeBean homeIconeBean = new HomeIconeBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            homeIconeBean.setIconeKey(jsonObject.optString("app_id"));
            homeIconeBean.setIconeName(jsonObject
                    .optString("application_name"));
            homeIconeBean.setIconevisibility(jsonObject.optString("is_hidden"));
            homeiconeBeanArr[i] = homeIconeBean;
        }

        return homeiconeBeanArr;

    }

    /**
     * Reads one object rather than an array; every field uses optString, so any missing key leaves
     * that field as an empty string.
     */
    public static TransportDetailBean initializeTransportDetail(JSONObject jsonObject) {

        TransportDetailBean transportDetailBean = new TransportDetailBean();

        transportDetailBean.setDropStop(jsonObject.optString("drop_stop"));
        transportDetailBean.setDropRoute(jsonObject.optString("drop_route"));
        transportDetailBean.setSecondInchargeName(jsonObject
                .optString("second_incharge_name"));
        transportDetailBean.setDriverNamae(jsonObject.optString("driver_name"));
        transportDetailBean.setConductorContactNo(jsonObject
                .optString("conductor_contactno"));
        transportDetailBean.setFirstInchargeName(jsonObject
                .optString("first_incharge_name"));
        transportDetailBean.setConductorName(jsonObject
                .optString("conductor_name"));
        transportDetailBean.setPickupStop(jsonObject.optString("pickup_stop"));
        transportDetailBean.setSecondInchargeContactNo(jsonObject
                .optString("second_incharge_contactno"));
        transportDetailBean.setFirstInchargeContactNo(jsonObject
                .optString("first_incharge_contactno"));
        transportDetailBean.setDriverContactNo(jsonObject
                .optString("driver_contactno"));
        transportDetailBean.setPickupRoute(jsonObject.optString("pickup_route"));

        return transportDetailBean;

    }

    /**
     * updatedOn is supplied by the caller and copied into every bean, not read from each element.
     * Each amount is kept as a string, exactly as sent, with no parsing.
     */
    public static FeeInfoBean[] initializeFeeInfoBean(JSONArray jsonArray,
                                                      String updatedOn) {

        FeeInfoBean[] feeInfoBeansArr = new FeeInfoBean[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            FeeInfoBean feeInfoBean = new FeeInfoBean();
            JSONObject jsonObjectFeeInfo = jsonArray.optJSONObject(i);
            feeInfoBean.setPayableAmount(jsonObjectFeeInfo
                    .optString("payableamount"));
            feeInfoBean.setTotalPaidAmount(jsonObjectFeeInfo
                    .optString("totalpaidamount"));
            feeInfoBean.setTotalPayableAmount(jsonObjectFeeInfo
                    .optString("totalpayableamount"));
            feeInfoBean.setUpdatedOn(updatedOn);
            feeInfoBean.setComponentName(jsonObjectFeeInfo
                    .optString("componentname"));
            feeInfoBeansArr[i] = feeInfoBean;
        }
        return feeInfoBeansArr;

    }

    /**
     * Each element gives a bean with its id and its type name from the typename key.
     */
    public static BookTypeBean[] initializeBookType(JSONArray jsonArray) {

        BookTypeBean[] bookTypeBeansArr = new BookTypeBean[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            BookTypeBean booktype = new BookTypeBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            booktype.setId(jsonObject.optString("id"));
            booktype.setBookType(jsonObject.optString("typename"));
            bookTypeBeansArr[i] = booktype;
        }
        return bookTypeBeansArr;

    }

    /**
     * Maps each borrowed-book element to a bean carrying the book name and the issue, due and
     * return dates.
     */
    public static BookTypeDataRemaining[] initializeBookTypeRemaining(
            JSONArray jsonArray) {

        BookTypeDataRemaining[] bookTypeDataRemainingsArr = new BookTypeDataRemaining[jsonArray
                .length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            BookTypeDataRemaining bookTypeRemaining = new BookTypeDataRemaining();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            bookTypeRemaining.setBookname(jsonObject.optString("bookname"));
            bookTypeRemaining.setDueDate(jsonObject.optString("duedate"));
            bookTypeRemaining.setIssueDate(jsonObject.optString("issuedate"));
            String returnDate = jsonObject.optString("returndate");
            // A missing or empty return date is stored as a single space instead of an empty
            // string; any non-empty value, even one that is all spaces, is kept as sent.
            if (returnDate.length() > 0) {
                bookTypeRemaining.setReturnDate(returnDate);
            } else {
                bookTypeRemaining.setReturnDate(" ");
            }
            bookTypeDataRemainingsArr[i] = bookTypeRemaining;
        }
        return bookTypeDataRemainingsArr;

    }

    // Communication inbox
    public static CommunicationDataBean[] initializeCommunicationData(
            JSONArray jsonArray) {

        // The sender name comes from the from key, while the outbox parser reads employeename
        // instead. Both read the picture from from_img_path.
        CommunicationDataBean[] communicationDataBeansArr = new CommunicationDataBean[jsonArray
                .length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            CommunicationDataBean communicationDataBean = new CommunicationDataBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            communicationDataBean.setEmpName(jsonObject.optString("from"));
            communicationDataBean.setDate(jsonObject.optString("date"));
            communicationDataBean.setCreationDate(jsonObject
                    .optString("creationdatetime"));
            communicationDataBean.setMessage(jsonObject.optString("message"));
            communicationDataBean.setSubject(jsonObject.optString("subject"));
            communicationDataBean.setImagePath(jsonObject
                    .optString("from_img_path"));
            communicationDataBeansArr[i] = communicationDataBean;
        }
        return communicationDataBeansArr;

    }

    /**
     * Same shape as initializeCommunicationData, except that the name comes from employeename
     * instead of from.
     */
    public static CommunicationOutboxDataBean[] initializeCommunicationOutboxData(
            JSONArray jsonArray) {

        CommunicationOutboxDataBean[] communicationOutboxDataBeansArr = new CommunicationOutboxDataBean[jsonArray
                .length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            CommunicationOutboxDataBean communicationOutboxDataBean = new CommunicationOutboxDataBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            communicationOutboxDataBean.setEmpName(jsonObject
                    .optString("employeename"));
            communicationOutboxDataBean.setDate(jsonObject.optString("date"));
            communicationOutboxDataBean.setCreationDate(jsonObject
                    .optString("creationdatetime"));
            communicationOutboxDataBean
                    .setMessage(jsonObject.optString("message"));
            communicationOutboxDataBean.setSubject(jsonObject
                    .optString("subject"));
            communicationOutboxDataBean.setImagePath(jsonObject
                    .optString("from_img_path"));
            communicationOutboxDataBeansArr[i] = communicationOutboxDataBean;
        }
        return communicationOutboxDataBeansArr;

    }

    // Achievements
    public static AchievementBean[] initializeAchievementData(JSONArray jsonArray) {

        // The date, name and image come from activity_date, activity_name and image_file_path, and
        // the level and description come from keys of those names.
        AchievementBean[] achievementBeanArr = new AchievementBean[jsonArray
                .length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            AchievementBean achievementBean = new AchievementBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            achievementBean.setAchievementDate(jsonObject
                    .optString("activity_date"));
            achievementBean.setAchievementLevel(jsonObject
                    .optString("level"));
            achievementBean.setAchievementDescription(jsonObject
                    .optString("description"));
            achievementBean.setAchievementName(jsonObject
                    .optString("activity_name"));
            achievementBean.setAchievementImage(jsonObject
                    .optString("image_file_path"));
            achievementBeanArr[i] = achievementBean;
        }
        return achievementBeanArr;
    }

    // Gallery groups
    public static GalleryGroupImageBean[] initializeGalleryGroupData(JSONArray jsonArray) {

        // Each group bean keeps its groupid, which is the same key read into each detail bean by
        // initializeGalleryDetailData, so details can be matched to a group by that value.
        GalleryGroupImageBean[] gallerygroupimageBeanArr = new GalleryGroupImageBean[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            GalleryGroupImageBean gallerygroupimageBean = new GalleryGroupImageBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            gallerygroupimageBean.setGroupName(jsonObject
                    .optString("group_name"));
            gallerygroupimageBean.setGroupImgPath(jsonObject
                    .optString("group_image"));
            gallerygroupimageBean.setGroupId(jsonObject
                    .optString("groupid"));
            gallerygroupimageBeanArr[i] = gallerygroupimageBean;
        }
        return gallerygroupimageBeanArr;
    }

    // Gallery details
    public static GalleryDetailImageBean[] initializeGalleryDetailData(JSONArray jsonArray) {

        // Each detail bean keeps its group id, image path, title and date as strings.
        GalleryDetailImageBean[] gallerydetailimageBeanArr = new GalleryDetailImageBean[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            GalleryDetailImageBean gallerydetailimageBean = new GalleryDetailImageBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            gallerydetailimageBean.setGroupId(jsonObject
                    .optString("groupid"));
            gallerydetailimageBean.setDetailImgPath(jsonObject
                    .optString("image_path"));
            gallerydetailimageBean.setDetailImgTitle(jsonObject
                    .optString("image_title"));
            gallerydetailimageBean.setDetailImgDate(jsonObject
                    .optString("image_date"));
            gallerydetailimageBeanArr[i] = gallerydetailimageBean;
        }
        return gallerydetailimageBeanArr;
    }

    // Attendance graph
    public static GraphDataBean[] initializeGraphData(JSONArray jsonArray) {

        // optInt gives 0 for a missing or non-numeric value and converts a numeric string such as
        // "12" to 12. A decimal percentage such as 87.5 is truncated to 87.
        GraphDataBean[] graphDataBeansArr = new GraphDataBean[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            GraphDataBean graphDataBean = new GraphDataBean();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            graphDataBean.setPresent(jsonObject.optInt("present"));
            graphDataBean.setAbsent(jsonObject.optInt("absent"));
            graphDataBean.setLeave(jsonObject.optInt("leave"));
            graphDataBean.setPresentpercentage(jsonObject.optInt("presentpercentage"));
            graphDataBean.setAbsentpercentage(jsonObject.optInt("absentpercentage"));
            graphDataBean.setLeavepercentage(jsonObject.optInt("leavepercentage"));
            graphDataBeansArr[i] = graphDataBean;
        }
        return graphDataBeansArr;
    }

    // Results
    public static ResultBean[] initializeResultBean(JSONArray jsonArray) {
        // Unlike the other parsers, this one uses getJSONObject. An element that is not an object
        // throws JSONException, which is caught, so that slot stays null while the remaining slots
        // are still filled.
        ResultBean[] resultBeansArr = new ResultBean[jsonArray.length()];
        for (int i = 0; i < resultBeansArr.length; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ResultBean resultBean = new ResultBean();
                resultBean.setResultName(jsonObject
                        .optString("reportname"));
                resultBean.setResultPath(jsonObject.optString("report"));

                resultBeansArr[i] = resultBean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultBeansArr;

    }

    /**
     * Returns the text after the first slash: "1/IX" gives "IX", and "1/IX/A" also gives "IX".
     * Null, empty or "***" input gives "***". Input with no slash splits into a single element, so
     * split[1] throws ArrayIndexOutOfBoundsException.
     */
    public static String splitString(String combinationIdName) {

        String splitValue = null;
        if (combinationIdName != null
                && !(combinationIdName.equals(""))
                && !combinationIdName.equals("***")) {

            // 1/IX
            String[] split = combinationIdName.split("/");
            splitValue = split[1];
        } else {
            return "***";
        }
        return splitValue;

    }

    /**
     * Splits on the forward slash. When isDirectionbacward is true it returns the last segment,
     * trimmed: "a/b/ c" gives "c". Null, empty or "***" input gives "***".
     */
    public static String splitStringFromBackSlash(String completeString,
                                                  int position, boolean isDirectionbacward) {

        String[] splitString;
        String splitValue = "";

        if (completeString != null && !(completeString.equals(""))
                && !completeString.equals("***")) {

            splitString = completeString.split("/");
            // A string with no slash gives a one-element array and skips both branches, so the
            // result is an empty string.
            if (splitString.length > 1) {
                if (isDirectionbacward) {
                    // Only this segment is trimmed; the segments joined in the other branch keep
                    // their spaces.
                    splitValue = splitString[splitString.length - 1].trim();
                } else {
                    // Every segment but the last is joined: "a/b/c" gives "a/b" and "a/b/c/d" gives
                    // "a/b/c". With exactly two segments the first one is returned, so "a/b" gives
                    // "a".
                    for (int i = 0; i < splitString.length - 1; i++) {

                        if (splitString.length > 2) {

                            // The separator is left out for i == 0, so the result never starts
                            // with a slash.
                            splitValue = (i == 0 ? "" : splitValue + "/")
                                    + splitString[i];
                        } else {
                            splitValue = splitString[0];
                        }
                    }
                }
            }
        } else {
            return "***";
        }
        return splitValue;
    }

    /**
     * Splits on a hyphen, not a slash, and returns the second piece: "10-A" gives "A", and "1-2-3"
     * gives "2". Null, empty or "***" input gives "***". Input with no hyphen throws
     * ArrayIndexOutOfBoundsException at split[1].
     */
    public static String splitStringSlash(String combinationIdName) {

        String splitValue = null;
        if (combinationIdName != null
                && !(combinationIdName.equals(""))
                && !combinationIdName.equals("***")) {

            String[] split = combinationIdName.split("-");
            splitValue = split[1];
        } else {
            return "***";
        }
        return splitValue;
    }

    /**
     * Replaces each run of whitespace with one plus sign, so "New  Delhi" gives "New+Delhi".
     * Leading or trailing whitespace also becomes a plus. Null input throws NullPointerException.
     */
    public static String removeSpaceFromString(String string) {
        string = string.replaceAll("\\s+", "+");
        return string;
    }

    /**
     * toUpperCase without an argument uses the device's default locale, so a few letters can map
     * differently depending on the device language.
     */
    public static String toUpprCase(String stringTemp) {
        stringTemp = stringTemp.toUpperCase();
        return stringTemp;

    }

    /**
     * Free space on the data partition in KiB. Block size and available blocks are each widened to
     * long before multiplying, so the product cannot overflow int, and the division by 1024
     * truncates. Example: 4096-byte blocks with 1000 free gives 4096000 bytes, returned as 4000.
     */
    public static Long checkinternalMeomorySpace() {

        StatFs statFsInternal = new StatFs(Environment.getDataDirectory()
                .getPath());
        long bytesAvailableInternal = (long) statFsInternal.getBlockSize()
                * (long) statFsInternal.getAvailableBlocks();
        return bytesAvailableInternal / 1024;

    }

    /**
     * Same computation for the external storage root, giving the result in KiB rounded down.
     */
    public static Long checkExternalMeomorySpace() {

        StatFs statFsExternal = new StatFs(Environment
                .getExternalStorageDirectory().getPath());
        long bytesAvailableExternal = (long) statFsExternal.getBlockSize()
                * (long) statFsExternal.getAvailableBlocks();
        return bytesAvailableExternal / 1024;

    }

    /**
     * Returns true only for a non-null string that is empty or all whitespace. Examples: "  "
     * gives true, "a" gives false, and null gives false.
     */
    public static boolean isStringNullorEmpty(String stringTemp) {

        if (stringTemp != null && stringTemp.trim().length() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * These Build getters return fixed constants of the running system image, so they need no
     * Context and cost nothing to call repeatedly.
     */
    public static String extractDeviceManufacturerName() {

        return Build.MANUFACTURER;
    }

    public static String extractOSVersionNo() {
        return Build.VERSION.RELEASE;

    }

    public static String extractDevicemodelName() {
        return Build.MODEL;
    }

    /**
     * Build.ID identifies the system build, so every device on the same build returns the same
     * value.
     */
    public static String extractMobileID() {
        return Build.ID;
    }

    public static String extractDeviceBrandlName() {
        return Build.BRAND;
    }

    /**
     * Returns the versionName of this app's package. NameNotFoundException is passed on to the
     * caller.
     */
    public static String extractVersionName(Activity activity)
            throws PackageManager.NameNotFoundException {
        // Flag 0 requests no optional package details; versionName is part of the basic
        // PackageInfo.
        PackageInfo pInfo = activity.getPackageManager().getPackageInfo(
                activity.getPackageName(), 0);
        return pInfo.versionName;
    }

    /**
     * ACTION_DOWN paints the pressed colour, and ACTION_UP or ACTION_CANCEL restores the look chosen
     * by the view's id name. Other actions, such as ACTION_MOVE, change nothing. A view whose id
     * name is not listed below keeps the pressed colour after release.
     */
    public static void setViewTouchedCOlor(MotionEvent event, View v,
                                           Context context) {
        // The name is looked up on every event, including moves, by scanning the R.id fields
        // through reflection.
        String currentViewName = null;
        try {
            // getIDName returns an empty string when no R.id field matches, so none of the name
            // checks below apply and the view keeps the pressed colour.
            currentViewName = getIDName(v, R.id.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundColor(context.getResources().getColor(R.color.viewpressedcolor));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // These are separate ifs rather than else-ifs, but the names are all different, so
                // at most one branch runs for a given view.
                if (currentViewName.equals("prevMonth")) {

                    v.setBackgroundResource(R.drawable.icon_back_cal);
                }
                if (currentViewName.equals("nextMonth")) {

                    v.setBackgroundResource(R.drawable.icon_forward_cal);
                }
                if (currentViewName.equals("Back")) {

                    v.setBackgroundResource(R.drawable.icon_menu_72x72_new1);
                }
                if (currentViewName.equals("imgStu")) {

                    // For imgStu the image content is reloaded from the cached file. A null bitmap
                    // from readFileFromMemory clears the image, and the background is not reset.
                    ImageView imageView = (ImageView) v;
                    Bitmap bitmap = readFileFromMemory(context);
                    imageView.setImageBitmap(bitmap);
                }
                if (currentViewName.equals("composeLinearLayout")) {
                    v.setBackgroundColor(context.getResources().getColor(
                            R.color.composeLinearLayout));
                }
                if (currentViewName.equals("textTeacherName")) {
                    v.setBackgroundColor(Color.WHITE);
                }
                if (currentViewName.equals("login")) {
                    v.setBackgroundResource(R.drawable.c);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Finds the name of the public field in idClass whose integer value equals the view's id, such
     * as "login" for R.id.login, and returns an empty string when nothing matches. Each field is
     * read with get(null), which works only for static fields. Any reflection exception is passed
     * on to the caller.
     */
    public static String getIDName(View view, Class<?> idClass)
            throws Exception {

        Integer id = view.getId();
        String name = "";
        Field[] ids = idClass.getFields();
        for (int i = 0; i < ids.length; i++) {

            Object val = ids[i].get(null);
            // R id fields are int, so get returns a boxed Integer; the instanceof check skips
            // fields of any other type.
            if (val != null && val instanceof Integer) {
                if (((Integer) val).intValue() == id.intValue()) {
                    name = ids[i].getName();
                    // Stops at the first match. getFields returns fields in no specified order, so
                    // if two fields held the same id, either name could be returned.
                    break;
                }
            }
        }
        return name;
    }
}
