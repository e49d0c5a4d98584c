/*
 * Keeps a local SQLite store of one user's records: login, profile, attendance, events, circulars,
 * remarks, homework, fees, library loans, messages, charts, results, achievements, gallery, news,
 * home icons and transport. The platform helper creates every table on first open and drops and
 * rebuilds them all when the version number rises. Each add method opens a writable handle,
 * inserts one row per bean, and closes the handle. The matching fetch method reads the whole table
 * back into a bean array of the same length, and a delete method empties the table. Inserts only
 * append, so callers clear a table before reloading it or they get duplicate rows.
 */
package com.belbevo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belbevo.appglobaldata.MyDataBaseData;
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
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.beanclasses.SchoolNewsBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.TransportDetailBean;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * One helper instance serves every table. All access goes through getWritableDatabase or
 * getReadableDatabase, so the schema in onCreate is always in place before any insert or query
 * runs.
 */
public class SchoolManagerDBhandler extends SQLiteOpenHelper
{
	
	 /**
	  * Shared by all methods and reassigned at the start of each one. It only ever holds the
	  * handle of the latest call, and every method closes that handle before it returns.
	  */
	 SQLiteDatabase sqLiteDatabase;
	 /**
	  * Reassigned by every add method. Within a loop, each put overwrites the same keys, so every
	  * insert sees only the current bean's values.
	  */
	 ContentValues contentValues;
	
	//create table---------------------------------------------------------
	private static final String createTableLogin= "CREATE TABLE Login(logingName text, loginpass text, devRegid text)";
	/**
	 * The write and read methods below refer to these column names as string literals. Renaming a
	 * column here means changing those literals too; otherwise getColumnIndex no longer finds the
	 * column on reads.
	 */
	private static final String createTableUserInfo="CREATE TABLE UserInfo(fName text, lName text, class_name text,fatherName text, motherName text, section text, classTeacher text, streetAdd text, city text, pin text, state text, country text, email text, contactNo text, imageURL text, classTeacherGender text, student_id text, studentprofileid text, sectionid text, classid text, academciyearid text, admissionNo text)";
	private static final String createTableEvent= "CREATE TABLE EventInfo(eventDate text, isHoliday text, eventname text)";
	private static final String createTableAttendence= "CREATE TABLE AttendenceInfo(date text, status text)";
	private static final String createTableCircular= "CREATE TABLE CircularInfo(date text, name text, desc text, path text)";
	private static final String createTableRemarks= "CREATE TABLE RemarksInfo(remarks text, remarkType text, remarksdate text, createdby text, category text)";
	private static final String createTableHomework= "CREATE TABLE HomeworkInfoTable(name text,  subjName text, description text, assignmenttype text, deadlinedate text, date text, pathDownload text)";
	private static final String createTableBookType="CREATE TABLE bookTypeTable(id text, bookType text)";
	private static final String createTableFee="CREATE TABLE FeeInfoTable(totalPaidAmount text, payableAmount text, totalPayableAmount text, componentname text, asUpdatedOn text)";
	private static final String createTableBookTypeRemaining="CREATE TABLE bookTypeDataRemaining(bookName text, issueDate text, dueDate text, returnDate text)";
	private static final String createTableCommunicationData="CREATE TABLE communicationTable(empName text, subject text, message text, date text, creationDate text)";
	/**
	 * The imagePath column has no declared type, so SQLite gives it no type affinity and stores
	 * each value in whatever form it is given.
	 */
	private static final String createTableCommunicationData1="CREATE TABLE communicationTable1(empName text, subject text, message text, date text, creationDate text, imagePath)";
	/**
	 * The outbox uses the same layout as communicationTable1, with a separate table for sent
	 * items.
	 */
	private static final String createTableCommunicationOutboxData="CREATE TABLE communicationOutboxTable(empName text, subject text, message text, date text, creationDate text, imagePath)";
	/**
	 * The six chart figures are declared REAL. They are written as the bean returns them but read
	 * back with getInt, so any fraction is dropped on reading.
	 */
	private static final String createTableGraphData="CREATE TABLE graphDataTable(present REAL, presentPercentage REAL, absent REAL, absentPercentage REAL, leave REAL, leavePerecentage REAL)";
	private static final String createTableResultData="CREATE TABLE ResultTable(resultName text, resultPath text)";
	private static final String createTableachievements= "CREATE TABLE AchievementInfo(activitydate text, level text, description text, activityname text, imagefilename text)";
	private static final String createTableGalleryGroupImages="CREATE TABLE GalleryGroupImgInfo(groupImgId text, gropImgPath text, groupName text)";
	private static final String createTableGalleryDetailImages="CREATE TABLE GalleryDetailImgInfo(groupImgId text, detailImgPath text, detailImgTitle text,detailImgDate text)";
	private static final String createTableSchoolNews="CREATE TABLE SchoolNewsInfo(newsId text, newsDate text, newsFilePath text,newsDescription text, newsSubject text, newsFileName text)";
	private static final String createTableHomeIcone="CREATE TABLE HomeIconeInfo(iconeKey text, iconeName text, iconeVisibility text)";	
	/**
	 * Holds the pickup and drop details. The fetch method folds all rows into one bean, so only
	 * one row is meaningful at a time.
	 */
	private static final String createTableTransportDetail="CREATE TABLE TransportDetailInfo(dropStop text, dropRoute text, secondInchargeName text, driverNamae text, conductorContactNo text,firstInchargeName text, conductorName text, pickupStop text, secondInchargeContactNo text,firstInchargeContactNo text, driverContactNo text, pickupRoute text)";	

	
	//create table Ends---------------------------------------------------------------
	
	public SchoolManagerDBhandler(Context context) {
		// Name and version come from MyDataBaseData. Raising the version is what makes the
		// platform call onUpgrade on the next open. A null factory means the default cursor type
		// is used.
		super(context, MyDataBaseData.DATABASE_NAME, null, MyDataBaseData.DATABASE_VERSION);
	}
	
	/**
	 * Runs once, when the database file is first opened and no tables exist yet. A new table must
	 * be added here and also to the drop list in onUpgrade.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createTableLogin);
		db.execSQL(createTableUserInfo);
		db.execSQL(createTableEvent);
		db.execSQL(createTableAttendence);
		db.execSQL(createTableCircular);
		db.execSQL(createTableRemarks);
		db.execSQL(createTableHomework);
		db.execSQL(createTableBookType);
		db.execSQL(createTableFee);
		db.execSQL(createTableBookTypeRemaining);
		db.execSQL(createTableCommunicationData1);
		db.execSQL(createTableCommunicationOutboxData);
		db.execSQL(createTableGraphData);
		db.execSQL(createTableResultData);
		db.execSQL(createTableachievements);
		db.execSQL(createTableGalleryGroupImages);
		db.execSQL(createTableGalleryDetailImages);
		db.execSQL(createTableSchoolNews);
		db.execSQL(createTableHomeIcone);
		db.execSQL(createTableTransportDetail);
		
	}

	
	/**
	 * Any version change discards every cached row: each table is dropped and then recreated
	 * through onCreate. The app then has to reload its data from its source.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF EXISTS keeps each drop from failing when a table was never created under the older
		// schema.
		db.execSQL("DROP TABLE IF EXISTS Login");
		db.execSQL("DROP TABLE IF EXISTS UserInfo");
		db.execSQL("DROP TABLE IF EXISTS AttendenceInfo");
		db.execSQL("DROP TABLE IF EXISTS EventInfo");
		db.execSQL("DROP TABLE IF EXISTS CircularInfo");
		db.execSQL("DROP TABLE IF EXISTS RemarksInfo");
		db.execSQL("DROP TABLE IF EXISTS HomeworkInfoTable");
		db.execSQL("DROP TABLE IF EXISTS FeeInfoTable");
		db.execSQL("DROP TABLE IF EXISTS bookTypeTable");
		db.execSQL("DROP TABLE IF EXISTS bookTypeDataRemaining");
		db.execSQL("DROP TABLE IF EXISTS communicationTable1");
		db.execSQL("DROP TABLE IF EXISTS communicationOutboxTable");
		db.execSQL("DROP TABLE IF EXISTS graphDataTable");
		db.execSQL("DROP TABLE IF EXISTS ResultTable");
		db.execSQL("DROP TABLE IF EXISTS AchievementInfo");
		db.execSQL("DROP TABLE IF EXISTS GalleryGroupImgInfo");
		db.execSQL("DROP TABLE IF EXISTS GalleryDetailImgInfo");
		db.execSQL("DROP TABLE IF EXISTS SchoolNewsInfo");
		db.execSQL("DROP TABLE IF EXISTS HomeIconeInfo");
		db.execSQL("DROP TABLE IF EXISTS TransportDetailInfo");
		// Recreating through onCreate keeps one schema definition, so upgraded and fresh installs
		// end up with identical tables.
		onCreate(db);
	}
	
	/**
	 * Stores one login row. The three values are read through LoginCredentials' static getters, so
	 * they are whatever was last set on the class. Calling it twice without deleteFromLoginTable
	 * leaves two rows.
	 */
	public void addLoginCredential(LoginCredentials loginBean) {
		
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		contentValues.put("logingName",LoginCredentials.getuName());
		contentValues.put("loginpass",LoginCredentials.getuPass());
		contentValues.put("devRegid",LoginCredentials.getDevRegId());
		// The insert adds a row alongside any existing ones; nothing in the Login table is unique.
		sqLiteDatabase.insert("Login", null, contentValues);
		sqLiteDatabase.close();
	}

	/**
	 * Copies every StudentInfoBean field into one UserInfo row. fetchStudentInfo keeps only the
	 * last row it reads, so the table is expected to hold a single student.
	 */
	public void addStudInfo(StudentInfoBean stuInfo)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		contentValues.put("fName", stuInfo.getfName());
		contentValues.put("lName", stuInfo.getlName());
		contentValues.put("class_name", stuInfo.getClassName());
		contentValues.put("fatherName", stuInfo.getFatherName());
		contentValues.put("motherName", stuInfo.getMotherName());
		contentValues.put("section", stuInfo.getSectionName());
		contentValues.put("classTeacher", stuInfo.getClassTeacherName());
		contentValues.put("streetAdd", stuInfo.getStreetAdd());
		contentValues.put("city", stuInfo.getCityName());
		contentValues.put("pin", stuInfo.getPin());
		contentValues.put("state", stuInfo.getStateName());
		contentValues.put("country", stuInfo.getCountry());
		contentValues.put("email", stuInfo.getEmail());
		contentValues.put("contactNo", stuInfo.getContactNo());
		contentValues.put("imageURL", stuInfo.getImageURL());
		contentValues.put("classTeacherGender", stuInfo.getClassTeacherGender());
		contentValues.put("admissionNo", stuInfo.getAdmissionNo());
		contentValues.put("student_id", stuInfo.getStudent_id());
		contentValues.put("studentprofileid", stuInfo.getStudentprofileid());
		contentValues.put("sectionid", stuInfo.getSectionid());
		contentValues.put("classid", stuInfo.getClassid());
		contentValues.put("academciyearid", stuInfo.getAcademciyearid());
		
		// The insert appends. If the table is not cleared first, the older row stays but is
		// shadowed by this one when fetchStudentInfo reads them in order.
		sqLiteDatabase.insert("UserInfo", null, contentValues);
		sqLiteDatabase.close();
	}

	/**
	 * Writes one AttendenceInfo row per map entry. The Integer key goes into the text column date,
	 * and the String value goes into status. An empty map opens and closes the database without
	 * inserting anything.
	 */
	public void addAttendenceInfo(Map<Integer, String> resultMap)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues = new ContentValues();
		// An explicit iterator walks the entries in the map's own order. Insertion order does not
		// matter, because fetchAttendence rebuilds a sorted TreeMap.
		Iterator<Map.Entry<Integer, String>> entrIterator = resultMap.entrySet().iterator();
		 while (entrIterator.hasNext()) {
			Map.Entry<Integer, String> entry = entrIterator.next();
			int myKey = entry.getKey();
			String myValue = entry.getValue();
			// The integer is stored in a text-affinity column, so SQLite converts it to text. For
			// example, key 5 becomes "5", which fetchAttendence later parses back to 5.
			contentValues.put("date", myKey);
			contentValues.put("status", myValue);
			sqLiteDatabase.insert("AttendenceInfo", null,
					contentValues);

		}
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts one EventInfo row per bean, in array order. An empty array writes nothing.
	 */
	public void addEventData(EventDataBean[] evenDataBeanArr) {
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		// One ContentValues serves the whole loop. This is correct only because every iteration
		// puts all three columns, so nothing from the previous bean carries over.
		for (int i = 0; i < evenDataBeanArr.length; i++) 
		{
			EventDataBean eventDataBean = evenDataBeanArr[i];
			contentValues.put("eventDate",eventDataBean.getEventdate());
			contentValues.put("eventname",eventDataBean.getEventname());
			contentValues.put("isHoliday",eventDataBean.getIsHoliday());
			sqLiteDatabase.insert("EventInfo", null,contentValues);
		}
		sqLiteDatabase.close();
	}

	/**
	 * Inserts one CircularInfo row per bean, mapping date, name, path and description to their
	 * columns.
	 */
	public void addCircularData(CircularBean[] circularArr) 
	{
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < circularArr.length; i++) 
		{
			CircularBean circularBean = circularArr[i];
			contentValues.put("date",
					circularBean.getDateCircular());
			contentValues.put("name",
					circularBean.getNameCircular());
			contentValues.put("path",
					circularBean.getPathCirular());
			contentValues.put("desc",
					circularBean.getDescriptionCircular());
			
			
			sqLiteDatabase.insert("CircularInfo", null,contentValues);

		}
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts one RemarksInfo row per bean, with text, type, date, author and category.
	 */
	public void addReamrksInfo(RemarksBean[] remarksArr) 
	{
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < remarksArr.length; i++) {
			RemarksBean remarksBean = remarksArr[i];
			contentValues.put("remarks", remarksBean.getRemarks());
			contentValues.put("remarkType",remarksBean.getRemarkType());
			contentValues.put("remarksdate",remarksBean.getRemarksDate());
			contentValues.put("createdby",remarksBean.getCreatedby());
			contentValues.put("category",remarksBean.getCategory());
			
			sqLiteDatabase.insert("RemarksInfo", null,contentValues);

		}
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts one AchievementInfo row per bean. The bean's date, level, description, name and
	 * image map to activitydate, level, description, activityname and imagefilename.
	 */
	public void addAchievementsInfo(AchievementBean[] achievementArr) 
	{
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < achievementArr.length; i++) {
			AchievementBean achievementbean = achievementArr[i];
			contentValues.put("activitydate", achievementbean.getAchievementDate());
			contentValues.put("level",achievementbean.getAchievementLevel());
			contentValues.put("description",achievementbean.getAchievementDescription());
			contentValues.put("activityname",achievementbean.getAchievementName());
			contentValues.put("imagefilename",achievementbean.getAchievementImage());
			
			
			sqLiteDatabase.insert("AchievementInfo", null,contentValues);

		}
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts one GalleryGroupImgInfo row per album. groupImgId is the value that
	 * fetchFromGalleryDetailImgInfoTable later filters detail images by.
	 */
	public void addGalleryGroupImgInfo(GalleryGroupImageBean[] galleryGroupImgArr)
	{
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < galleryGroupImgArr.length; i++) {
			GalleryGroupImageBean galleryGroupBean = galleryGroupImgArr[i];
			contentValues.put("groupImgId", galleryGroupBean.getGroupId());
			contentValues.put("gropImgPath",galleryGroupBean.getGroupImgPath());
			contentValues.put("groupName",galleryGroupBean.getGroupName());
			sqLiteDatabase.insert("GalleryGroupImgInfo", null,contentValues);
			
		}
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts one GalleryDetailImgInfo row per image. Each row carries the groupImgId of the album
	 * it belongs to, which links it to a GalleryGroupImgInfo row.
	 */
	public void addGalleryDetailImgInfo(GalleryDetailImageBean[] galleryDetailArr)
	{
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < galleryDetailArr.length; i++) {
			GalleryDetailImageBean galleryDetailImgBean = galleryDetailArr[i];
			contentValues.put("groupImgId",galleryDetailImgBean.getGroupId());
			contentValues.put("detailImgPath",galleryDetailImgBean.getDetailImgPath());
			contentValues.put("detailImgTitle",galleryDetailImgBean.getDetailImgTitle());
			contentValues.put("detailImgDate",galleryDetailImgBean.getDetailImgDate());
			sqLiteDatabase.insert("GalleryDetailImgInfo", null,contentValues);
		}
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts one SchoolNewsInfo row per item, with id, date, file path, description, subject and
	 * file name.
	 */
	public void addSchoolNewsInfo(SchoolNewsBean[] schoolNewsArr)
	{
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < schoolNewsArr.length; i++) {
			SchoolNewsBean schoolnewsBean = schoolNewsArr[i];
			contentValues.put("newsId", schoolnewsBean.getNewsId());
			contentValues.put("newsDate",schoolnewsBean.getNewsDate());
			contentValues.put("newsFilePath",schoolnewsBean.getNewsFilePath());
			contentValues.put("newsDescription",schoolnewsBean.getNewsDescription());
			contentValues.put("newsSubject",schoolnewsBean.getNewsSubject());
			contentValues.put("newsFileName",schoolnewsBean.getNewsFileName());
			sqLiteDatabase.insert("SchoolNewsInfo", null,contentValues);
			
		}
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts one HomeIconeInfo row per bean: the icon's key, name and visibility flag.
	 */
	public void addHomeIconeInfo(HomeIconeBean[] homeIconeArr)
	{
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < homeIconeArr.length; i++)
		{
			HomeIconeBean homeIconeBean = homeIconeArr[i];
			contentValues.put("iconeKey", homeIconeBean.getIconeKey());
			contentValues.put("iconeName",homeIconeBean.getIconeName());
			contentValues.put("iconeVisibility",homeIconeBean.getIconevisibility());
			sqLiteDatabase.insert("HomeIconeInfo", null,contentValues);
			
		}
		sqLiteDatabase.close();
	}
	
	/**
	 * Stores a single transport record with twelve fields covering pickup and drop stops and
	 * routes, driver, conductor and two in-charge contacts.
	 */
	public void addTransportDetail(TransportDetailBean transportDetailBean)
	{
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		contentValues.put("dropStop", transportDetailBean.getDropStop());
		contentValues.put("dropRoute",transportDetailBean.getDropRoute());
		contentValues.put("secondInchargeName",transportDetailBean.getSecondInchargeName());
		contentValues.put("driverNamae",transportDetailBean.getDriverNamae());
		contentValues.put("conductorContactNo",transportDetailBean.getConductorContactNo());
		contentValues.put("firstInchargeName",transportDetailBean.getFirstInchargeName());
		contentValues.put("conductorName",transportDetailBean.getConductorName());
		contentValues.put("pickupStop",transportDetailBean.getPickupStop());
		contentValues.put("secondInchargeContactNo",transportDetailBean.getSecondInchargeContactNo());
		contentValues.put("firstInchargeContactNo",transportDetailBean.getFirstInchargeContactNo());
		contentValues.put("driverContactNo",transportDetailBean.getDriverContactNo());
		contentValues.put("pickupRoute",transportDetailBean.getPickupRoute());
		sqLiteDatabase.insert("TransportDetailInfo", null,contentValues);
		sqLiteDatabase.close();
	}
	
	
	
	/**
	 * Inserts one HomeworkInfoTable row per bean. getDeadline goes into deadlinedate and getPath
	 * into pathDownload.
	 */
	public void addHomeworkData(HomeWorkBean[] homeWorkArr)
	{
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < homeWorkArr.length; i++)
		{
			HomeWorkBean homeWorkBean = homeWorkArr[i];
			contentValues.put("name",homeWorkBean.getName());
			contentValues.put("subjName",homeWorkBean.getSubjectName());
			contentValues.put("date",	homeWorkBean.getDate());
			contentValues.put("deadlinedate",	homeWorkBean.getDeadline());
			contentValues.put("description",	homeWorkBean.getDescription());
			contentValues.put("assignmenttype",	homeWorkBean.getAssignmentType());
			contentValues.put("pathDownload",homeWorkBean.getPath());
			
			
			sqLiteDatabase.insert("HomeworkInfoTable", null,contentValues);
			
		}
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts one FeeInfoTable row per fee component. The amounts are stored in text columns as
	 * the bean supplies them, so no arithmetic happens here.
	 */
	public void addFeeData(FeeInfoBean[] feeInfoBeansArr)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		for (int i = 0; i < feeInfoBeansArr.length; i++) {
			FeeInfoBean feeInfoBean=feeInfoBeansArr[i];
			contentValues.put("payableAmount", feeInfoBean.getPayableAmount());
			contentValues.put("totalPaidAmount", feeInfoBean.getTotalPaidAmount());
			contentValues.put("totalPayableAmount", feeInfoBean.getTotalPayableAmount());
			contentValues.put("asUpdatedOn", feeInfoBean.getUpdatedOn());
			contentValues.put("componentname", feeInfoBean.getComponentName());
			sqLiteDatabase.insert("FeeInfoTable", null, contentValues);
		}
		
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts one bookTypeTable row per bean, pairing an id with a book type label.
	 */
	public void addBookType(BookTypeBean[] bookTypeBeansArr)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		for (int i = 0; i < bookTypeBeansArr.length; i++) {
			BookTypeBean bookTypeBean = bookTypeBeansArr[i];
			contentValues.put("id", bookTypeBean.getId());
			contentValues.put("bookType", bookTypeBean.getBookType());
			sqLiteDatabase.insert("bookTypeTable", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts one bookTypeDataRemaining row per loan, with book name, issue, due and return dates.
	 * fetchBookTypeRemaining reads these rows with a caller-supplied query.
	 */
	public void addBookTypeRemaining(BookTypeDataRemaining[] bookTypeDataRemainings)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		for (int i = 0; i < bookTypeDataRemainings.length; i++) {
			BookTypeDataRemaining bookTypeDataRemaining=bookTypeDataRemainings[i];
			contentValues.put("bookName", bookTypeDataRemaining.getBookname());
			contentValues.put("dueDate", bookTypeDataRemaining.getDueDate());
			contentValues.put("issueDate", bookTypeDataRemaining.getIssueDate());
			contentValues.put("returnDate", bookTypeDataRemaining.getReturnDate());
			sqLiteDatabase.insert("bookTypeDataRemaining",null, contentValues);
		}
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts received messages into communicationTable1, the table that onCreate actually creates
	 * and that fetchCommunicationData reads.
	 */
	public void addCommunicationDetail(CommunicationDataBean[] communicationDataBeansArr)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		for (int i = 0; i < communicationDataBeansArr.length; i++) {
			CommunicationDataBean communicationDataBeans=communicationDataBeansArr[i];
			contentValues.put("empName", communicationDataBeans.getEmpName());
			contentValues.put("subject", communicationDataBeans.getSubject());
			contentValues.put("message", communicationDataBeans.getMessage());
			contentValues.put("date", communicationDataBeans.getDate());
			contentValues.put("creationDate", communicationDataBeans.getCreationDate());
			contentValues.put("imagePath", communicationDataBeans.getImagePath());
			sqLiteDatabase.insert("communicationTable1", null, contentValues);
		}
		sqLiteDatabase.close();
		
	}
	
	/**
	 * Inserts sent messages into communicationOutboxTable, using the same six fields as the inbox
	 * table.
	 */
	public void addCommunicationOutboxDetail(CommunicationOutboxDataBean[] communicationOutboxDataBeansArr)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		for (int i = 0; i < communicationOutboxDataBeansArr.length; i++) {
			CommunicationOutboxDataBean communicationOutboxDataBeans=communicationOutboxDataBeansArr[i];
			contentValues.put("empName", communicationOutboxDataBeans.getEmpName());
			contentValues.put("subject", communicationOutboxDataBeans.getSubject());
			contentValues.put("message", communicationOutboxDataBeans.getMessage());
			contentValues.put("date", communicationOutboxDataBeans.getDate());
			contentValues.put("creationDate", communicationOutboxDataBeans.getCreationDate());
			contentValues.put("imagePath", communicationOutboxDataBeans.getImagePath());
			
			sqLiteDatabase.insert("communicationOutboxTable", null, contentValues);
		}
		sqLiteDatabase.close();
		
	}
	
	/**
	 * Inserts one graphDataTable row per bean, holding three counts and three percentages. The put
	 * calls pick the ContentValues overload that matches each getter's return type.
	 */
	public void addGraphData(GraphDataBean[] graphDataBeansArr)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		for (int i = 0; i < graphDataBeansArr.length; i++) {
			GraphDataBean graphDataBean=graphDataBeansArr[i];
			contentValues.put("present", graphDataBean.getPresent());
			contentValues.put("absent", graphDataBean.getAbsent());
			contentValues.put("leave", graphDataBean.getLeave());
			contentValues.put("presentPercentage", graphDataBean.getPresentpercentage());
			contentValues.put("absentPercentage", graphDataBean.getAbsentpercentage());
			contentValues.put("leavePerecentage", graphDataBean.getLeavepercentage());
			sqLiteDatabase.insert("graphDataTable", null, contentValues);
		}
		
		sqLiteDatabase.close();
	}
	
	/**
	 * Inserts one ResultTable row per bean, pairing a result name with its file path.
	 */
	public void addResult(ResultBean[] resultBeansAr)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		for (int i = 0; i < resultBeansAr.length; i++) {
			ResultBean resultBean=resultBeansAr[i];
			contentValues.put("resultName", resultBean.getResultName());
			contentValues.put("resultPath", resultBean.getResultPath());
			sqLiteDatabase.insert("ResultTable", null, contentValues);
		}
		sqLiteDatabase.close();

	}
	/**
	 * Returns null when the Login table is empty. Otherwise it returns a new LoginCredentials, but
	 * the values are set through static setters. After several rows, the class holds the last
	 * row's values.
	 */
	public LoginCredentials fetchLoginCredential() {

		Cursor cursor;
		LoginCredentials loginCredential = null;
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "select * from Login";
		cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		// moveToFirst on an empty cursor returns false. The loop below still runs zero times, so
		// nothing is read.
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) 
		{

			// A new object is created on each row. Only the last one is returned, and it carries
			// no per-instance data set here.
			loginCredential = new LoginCredentials();
			LoginCredentials.setuName(cursor.getString(cursor.getColumnIndex("logingName")));
			LoginCredentials.setuPass(cursor.getString(cursor.getColumnIndex("loginpass")));
			LoginCredentials.setDevRegId(cursor.getString(cursor.getColumnIndex("devRegid")));
			cursor.moveToNext();

		}
		cursor.close();
		sqLiteDatabase.close();
		// This is still null if the loop never ran, so callers must handle an empty Login table.
		return loginCredential;
	}
	
	/**
	 * Always returns a non-null bean. With no rows, every field stays at the bean's defaults. With
	 * several rows, each one overwrites the same bean and the last row wins.
	 */
	public StudentInfoBean fetchStudentInfo()
	{
		StudentInfoBean studentInfo =new StudentInfoBean();
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "select * from UserInfo";
		Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
		cursor.moveToFirst();
		// The row count bounds the loop, and each pass ends with moveToNext. Every column is
		// looked up by name, so column order in the table does not matter.
		for (int i = 0; i < cursor.getCount(); i++) 
		{
			studentInfo.setfName(cursor.getString(cursor.getColumnIndex("fName")));
			studentInfo.setlName(cursor.getString(cursor.getColumnIndex("lName")));
			studentInfo.setClassName(cursor.getString(cursor.getColumnIndex("class_name")));
			studentInfo.setMotherName(cursor.getString(cursor.getColumnIndex("motherName")));
			studentInfo.setFatherName(cursor.getString(cursor.getColumnIndex("fatherName")));
			studentInfo.setSectionName(cursor.getString(cursor.getColumnIndex("section")));
			studentInfo.setClassTeacherName(cursor.getString(cursor.getColumnIndex("classTeacher")));
			studentInfo.setStreetAdd(cursor.getString(cursor.getColumnIndex("streetAdd")));
			studentInfo.setCityName(cursor.getString(cursor.getColumnIndex("city")));
			studentInfo.setPin(cursor.getString(cursor.getColumnIndex("pin")));
			studentInfo.setStateName(cursor.getString(cursor.getColumnIndex("state")));
			studentInfo.setCountry(cursor.getString(cursor.getColumnIndex("country")));
			studentInfo.setEmail(cursor.getString(cursor.getColumnIndex("email")));
			studentInfo.setContactNo(cursor.getString(cursor.getColumnIndex("contactNo")));
			studentInfo.setImageURL(cursor.getString(cursor.getColumnIndex("imageURL")));
			studentInfo.setClassTeacherGender(cursor.getString(cursor.getColumnIndex("classTeacherGender")));
			
			studentInfo.setAcademciyearid(cursor.getString(cursor.getColumnIndex("academciyearid")));
			
			studentInfo.setClassid(cursor.getString(cursor.getColumnIndex("classid")));
			
			studentInfo.setStudent_id(cursor.getString(cursor.getColumnIndex("student_id")));
			
			studentInfo.setStudentprofileid(cursor.getString(cursor.getColumnIndex("studentprofileid")));
			
			studentInfo.setSectionid(cursor.getString(cursor.getColumnIndex("sectionid")));
			
			studentInfo.setAdmissionNo(cursor.getString(cursor.getColumnIndex("admissionNo")));
			cursor.moveToNext();

		}
		cursor.close();
		
		sqLiteDatabase.close();
		return studentInfo;
	}
	
	/**
	 * Rebuilds the attendance map from every row, converting each stored date text back to an int
	 * key.
	 */
	public Map<Integer, String> fetchAttendence()
	{
		String selectQuery="select * from AttendenceInfo";
		sqLiteDatabase=this.getReadableDatabase();
		// A TreeMap returns entries in ascending key order whatever the row order. Duplicate keys
		// collapse, so the later row's status replaces the earlier one.
		Map<Integer, String> myAttendenceMap=new TreeMap<Integer, String>();
		Cursor c=sqLiteDatabase.rawQuery(selectQuery, null);
		c.moveToFirst();
		for (int i = 0; i < c.getCount(); i++) {
			
			String key=c.getString(c.getColumnIndex("date"));
			// Integer.parseInt throws NumberFormatException if a date cell is not a plain integer,
			// or is null. The exception is not caught here, so one bad row fails the whole read.
			int keyInt=Integer.parseInt(key);
			String value=c.getString(c.getColumnIndex("status"));
			myAttendenceMap.put(keyInt, value);
			c.moveToNext();
		}
		c.close();
		
		sqLiteDatabase.close();

		return myAttendenceMap;
	}

	
	/**
	 * Reads every EventInfo row. The stored date is reduced to its leading segment, and leading
	 * zeros are removed, before it goes into the bean.
	 */
	@SuppressWarnings("null")
	public EventDataBean[] fetchFromEventTable() 
	{

		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM EventInfo";

		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		// The array is sized from the row count, so an empty table yields a zero-length array
		// rather than null.
		EventDataBean[] eventBeansArra = new EventDataBean[count];

		cursor.moveToFirst();

		for (int i = 0; i < cursor.getCount(); i++) 
		{
			EventDataBean eventDataBean = new EventDataBean();
			String sDate = cursor.getString(cursor.getColumnIndex("eventDate"));
			// The two helpers turn a stored "07-11-2015" into "07" and then "7". A stored "***" or
			// empty date becomes "", and formateNumber passes that through unchanged.
			sDate = SplitMyString(sDate);
			sDate = formateNumber(sDate);
			
			eventDataBean.setEventdate(sDate);
			eventDataBean.setEventname(cursor.getString(cursor.getColumnIndex("eventname")));
			eventDataBean.setIsHoliday(cursor.getString(cursor.getColumnIndex("isHoliday")));
			
			eventBeansArra[i] = eventDataBean;
			cursor.moveToNext();

		}

		cursor.close();
		sqLiteDatabase.close();
		return eventBeansArra;

	}

	/**
	 * Reads every CircularInfo row into a CircularBean array of the same length and order, copying
	 * name, date, description and path.
	 */
	public CircularBean[] fetchFromCircularTable() 
	{

		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM CircularInfo";

		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		CircularBean[] circularBeansArra = new CircularBean[count];

		cursor.moveToFirst();

		for (int i = 0; i < cursor.getCount(); i++) 
		{
			CircularBean circularBean = new CircularBean();
			circularBean.setNameCircular(cursor.getString(cursor.getColumnIndex("name")));
			circularBean.setDateCircular(cursor.getString(cursor.getColumnIndex("date")));
			circularBean.setDescriptionCircular(cursor.getString(cursor.getColumnIndex("desc")));
			circularBean.setPathCirular(cursor.getString(cursor.getColumnIndex("path")));
		
			circularBeansArra[i] = circularBean;
			cursor.moveToNext();

		}

		cursor.close();
		sqLiteDatabase.close();
		return circularBeansArra;

	}
	
	/**
	 * Reads every RemarksInfo row into an array sized by the row count.
	 */
	public RemarksBean[] fetchFromRemarksInfoTable()
	{
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM RemarksInfo";
		
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		RemarksBean[] remarksBeansArr = new RemarksBean[count];
		
		cursor.moveToFirst();
		
		for (int i = 0; i < cursor.getCount(); i++) 
		{
			// The try wraps the column reads for each row. When one fails, the stack trace is
			// printed and that array slot stays null, so callers may meet null entries.
			try {
				RemarksBean remarksBean = new RemarksBean();
				remarksBean.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
				remarksBean.setRemarkType(cursor.getString(cursor.getColumnIndex("remarkType")));
				remarksBean.setRemarksDate(cursor.getString(cursor.getColumnIndex("remarksdate")));
				remarksBean.setCreatedby(cursor.getString(cursor.getColumnIndex("createdby")));
				remarksBean.setCategory(cursor.getString(cursor.getColumnIndex("category")));
				
				
				remarksBeansArr[i] = remarksBean;
				cursor.moveToNext();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			
				
		}
		
		cursor.close();
		sqLiteDatabase.close();
		return remarksBeansArr;
		
	}
	
	/**
	 * Reads every AchievementInfo row back into AchievementBean objects, mapping the activity
	 * columns to the bean's achievement fields. A row that throws leaves a null slot.
	 */
	public AchievementBean[] fetchFromAchievementInfoTable() 
	{
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM AchievementInfo";
		
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		AchievementBean[] acheivementBeansArr = new AchievementBean[count];
		
		cursor.moveToFirst();
		
		for (int i = 0; i < cursor.getCount(); i++) 
		{
			try {
				AchievementBean achievementsBean = new AchievementBean();
				achievementsBean.setAchievementDate(cursor.getString(cursor.getColumnIndex("activitydate")));
				achievementsBean.setAchievementLevel(cursor.getString(cursor.getColumnIndex("level")));
				achievementsBean.setAchievementDescription(cursor.getString(cursor.getColumnIndex("description")));
				achievementsBean.setAchievementName(cursor.getString(cursor.getColumnIndex("activityname")));
				achievementsBean.setAchievementImage(cursor.getString(cursor.getColumnIndex("imagefilename")));
				
				
				
				acheivementBeansArr[i] = achievementsBean;
				cursor.moveToNext();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			
				
		}
		
		cursor.close();
		sqLiteDatabase.close();
		return acheivementBeansArr;
	}
	
	/**
	 * Reads every GalleryGroupImgInfo row into an array of albums. A failing row is printed and
	 * its slot stays null.
	 */
	public GalleryGroupImageBean[] fetchFromGalleryGroupImgInfoTable() 
	{
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM GalleryGroupImgInfo";
		
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		GalleryGroupImageBean[] galleryGroupimageBeansArr = new GalleryGroupImageBean[count];
		
		cursor.moveToFirst();
		
		for (int i = 0; i < cursor.getCount(); i++) 
		{
			try {
				GalleryGroupImageBean gallerygroupimageBean = new GalleryGroupImageBean();
				gallerygroupimageBean.setGroupId(cursor.getString(cursor.getColumnIndex("groupImgId")));
				gallerygroupimageBean.setGroupImgPath(cursor.getString(cursor.getColumnIndex("gropImgPath")));
				gallerygroupimageBean.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
				
				galleryGroupimageBeansArr[i] = gallerygroupimageBean;
				cursor.moveToNext();
				
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		cursor.close();
		sqLiteDatabase.close();
		return galleryGroupimageBeansArr;
		
	}
	
	/**
	 * Returns only the detail images whose groupImgId equals the given id. No match gives an empty
	 * array.
	 */
	public GalleryDetailImageBean[] fetchFromGalleryDetailImgInfoTable(String groupId) 
	{
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM GalleryDetailImgInfo where groupImgId=?";
		
		// The id is bound as a parameter, not concatenated into the SQL. String.valueOf turns a
		// null id into the text "null", which matches no real group id unless one was stored that
		// way.
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(groupId)});
		int count = cursor.getCount();
		GalleryDetailImageBean[] gallerydetailimageBeansArr = new GalleryDetailImageBean[count];
		
		cursor.moveToFirst();
		
		for (int i = 0; i < cursor.getCount(); i++) 
		{
			try {
				GalleryDetailImageBean gallerydetailimageBean = new GalleryDetailImageBean();
				gallerydetailimageBean.setGroupId(cursor.getString(cursor.getColumnIndex("groupImgId")));
				gallerydetailimageBean.setDetailImgPath(cursor.getString(cursor.getColumnIndex("detailImgPath")));
				gallerydetailimageBean.setDetailImgTitle(cursor.getString(cursor.getColumnIndex("detailImgTitle")));
				gallerydetailimageBean.setDetailImgDate(cursor.getString(cursor.getColumnIndex("detailImgDate")));
				
				
				gallerydetailimageBeansArr[i] = gallerydetailimageBean;
				cursor.moveToNext();
				
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		cursor.close();
		sqLiteDatabase.close();
		return gallerydetailimageBeansArr;
		
	}
	
	
	
	/**
	 * Reads every SchoolNewsInfo row into SchoolNewsBean objects, copying all six news columns.
	 */
	public SchoolNewsBean[] fetchFromSchoolNewsInfoTable()
	{
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM SchoolNewsInfo";
		
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		SchoolNewsBean[] schoolNewsBeansArr = new SchoolNewsBean[count];
		
		cursor.moveToFirst();
		
		for (int i = 0; i < cursor.getCount(); i++) 
		{
			try {
				SchoolNewsBean schoolnewsBean = new SchoolNewsBean();
				schoolnewsBean.setNewsId(cursor.getString(cursor.getColumnIndex("newsId")));
				
				schoolnewsBean.setNewsDate(cursor.getString(cursor.getColumnIndex("newsDate")));
				schoolnewsBean.setNewsFilePath(cursor.getString(cursor.getColumnIndex("newsFilePath")));
				schoolnewsBean.setNewsDescription(cursor.getString(cursor.getColumnIndex("newsDescription")));
				schoolnewsBean.setNewsSubject(cursor.getString(cursor.getColumnIndex("newsSubject")));
				schoolnewsBean.setNewsFileName(cursor.getString(cursor.getColumnIndex("newsFileName")));
				
				
				schoolNewsBeansArr[i] = schoolnewsBean;
				cursor.moveToNext();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			
				
		}
		
		cursor.close();
		sqLiteDatabase.close();
		return schoolNewsBeansArr;
		
	}
	
	/**
	 * Reads every HomeIconeInfo row into HomeIconeBean objects. Each one carries its key, name and
	 * visibility text.
	 */
	public HomeIconeBean[] fetchFromHomeIconeInfoTable()
	{
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM HomeIconeInfo";
		
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		HomeIconeBean[] homeIconeBeansArr = new HomeIconeBean[count];
		
		cursor.moveToFirst();
		
		for (int i = 0; i < cursor.getCount(); i++) 
		{
			try {
				HomeIconeBean homeiconeBean = new HomeIconeBean();
				homeiconeBean.setIconeKey(cursor.getString(cursor.getColumnIndex("iconeKey")));
				homeiconeBean.setIconeName(cursor.getString(cursor.getColumnIndex("iconeName")));
				homeiconeBean.setIconevisibility(cursor.getString(cursor.getColumnIndex("iconeVisibility")));
				
				homeIconeBeansArr[i] = homeiconeBean;
				cursor.moveToNext();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			
				
		}
		
		cursor.close();
		sqLiteDatabase.close();
		return homeIconeBeansArr;
		
	}
	
	/**
	 * Always returns a non-null bean. An empty table leaves all twelve fields at their defaults.
	 */
	public TransportDetailBean fetchFromTransportDetailInfoTable()
	{
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM TransportDetailInfo";
		
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		TransportDetailBean transportdetailBean = new TransportDetailBean();
		
		// On an empty cursor this returns false, and the zero-count loop does nothing.
		cursor.moveToFirst();
		
		// every row overwrites the same bean, so the last row wins
		for (int i = 0; i < cursor.getCount(); i++) 
		{
			try {
				transportdetailBean.setDropStop(cursor.getString(cursor.getColumnIndex("dropStop")));
				transportdetailBean.setDropRoute(cursor.getString(cursor.getColumnIndex("dropRoute")));
				transportdetailBean.setSecondInchargeName(cursor.getString(cursor.getColumnIndex("secondInchargeName")));
				transportdetailBean.setDriverNamae(cursor.getString(cursor.getColumnIndex("driverNamae")));
				transportdetailBean.setConductorContactNo(cursor.getString(cursor.getColumnIndex("conductorContactNo")));
				transportdetailBean.setFirstInchargeName(cursor.getString(cursor.getColumnIndex("firstInchargeName")));
				transportdetailBean.setConductorName(cursor.getString(cursor.getColumnIndex("conductorName")));
				transportdetailBean.setPickupStop(cursor.getString(cursor.getColumnIndex("pickupStop")));
				transportdetailBean.setSecondInchargeContactNo(cursor.getString(cursor.getColumnIndex("secondInchargeContactNo")));
				transportdetailBean.setFirstInchargeContactNo(cursor.getString(cursor.getColumnIndex("firstInchargeContactNo")));
				transportdetailBean.setDriverContactNo(cursor.getString(cursor.getColumnIndex("driverContactNo")));
				transportdetailBean.setPickupRoute(cursor.getString(cursor.getColumnIndex("pickupRoute")));
				
				cursor.moveToNext();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			
				
		}
		
		cursor.close();
		sqLiteDatabase.close();
		return transportdetailBean;
		
	}
	
	
	
	
	/**
	 * Reads every HomeworkInfoTable row into a HomeWorkBean array. pathDownload and deadlinedate
	 * go back into the bean's path and deadline fields.
	 */
	public HomeWorkBean[] fetchFromHomeworkTable()
	{
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM HomeworkInfoTable";
		
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		HomeWorkBean[] homeWorkBeansArr = new HomeWorkBean[count];
		
		cursor.moveToFirst();
		
		for (int i = 0; i < cursor.getCount(); i++) 
		{
			try {
				HomeWorkBean homeWorkBean = new HomeWorkBean();
				homeWorkBean.setName(cursor.getString(cursor.getColumnIndex("name")));
				homeWorkBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
				homeWorkBean.setDate(cursor.getString(cursor.getColumnIndex("date")));
				homeWorkBean.setSubjectName(cursor.getString(cursor.getColumnIndex("subjName")));
				homeWorkBean.setAssignmentType(cursor.getString(cursor.getColumnIndex("assignmenttype")));
				
				homeWorkBean.setPath(cursor.getString(cursor.getColumnIndex("pathDownload")));
				homeWorkBean.setDeadline(cursor.getString(cursor.getColumnIndex("deadlinedate")));
				
				homeWorkBeansArr[i] = homeWorkBean;
				cursor.moveToNext();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			
				
		}
		
		cursor.close();
		sqLiteDatabase.close();
		return homeWorkBeansArr;
		
	}
	
	/**
	 * Reads every fee component back as strings. Any totals or comparisons are left to the caller.
	 */
	public FeeInfoBean[] fetchFromFeeDat()
	{
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM FeeInfoTable";
		Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
		FeeInfoBean[] feeInfoBeansArr=new FeeInfoBean[cursor.getCount()];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			FeeInfoBean feeInfoBean=new FeeInfoBean();
			feeInfoBean.setComponentName(cursor.getString(cursor.getColumnIndex("componentname")));
			feeInfoBean.setPayableAmount(cursor.getString(cursor.getColumnIndex("payableAmount")));
			feeInfoBean.setTotalPaidAmount(cursor.getString(cursor.getColumnIndex("totalPaidAmount")));
			feeInfoBean.setTotalPayableAmount(cursor.getString(cursor.getColumnIndex("totalPayableAmount")));
			feeInfoBean.setUpdatedOn(cursor.getString(cursor.getColumnIndex("asUpdatedOn")));
			feeInfoBeansArr[i]=feeInfoBean;
			cursor.moveToNext();
		}
		cursor.close();
		sqLiteDatabase.close();
		
		return feeInfoBeansArr;
	}
	
	/**
	 * Reads every bookTypeTable row into id and type pairs, in row order.
	 */
	public BookTypeBean[] fetchBookType()
	{
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery="SELECT * FROM bookTypeTable";
		Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
		BookTypeBean[] bookTypeBeansArr=new BookTypeBean[cursor.getCount()];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			BookTypeBean bookTypeBean=new BookTypeBean();
			bookTypeBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			bookTypeBean.setBookType(cursor.getString(cursor.getColumnIndex("bookType")));
			bookTypeBeansArr[i]=bookTypeBean;
			cursor.moveToNext();
		}
		cursor.close();
		sqLiteDatabase.close();
		return bookTypeBeansArr;
	}
	
	/**
	 * Runs whatever SQL the caller passes, with whereArgs bound to its placeholders. The result
	 * must include the columns bookName, dueDate, issueDate and returnDate; otherwise
	 * getColumnIndex returns -1 and the read fails.
	 */
	public BookTypeDataRemaining[] fetchBookTypeRemaining(String query,String[] whereArgs)
	{
		sqLiteDatabase=this.getReadableDatabase();
		Cursor cursor=sqLiteDatabase.rawQuery(query, whereArgs);
		// The array length equals the number of rows the caller's query returns. A filter that
		// matches nothing yields an empty array.
		BookTypeDataRemaining[] bookTypeBeansArr=new BookTypeDataRemaining[cursor.getCount()];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			BookTypeDataRemaining bookTypeDataRemaining=new BookTypeDataRemaining();
			bookTypeDataRemaining.setBookname(cursor.getString(cursor.getColumnIndex("bookName")));
			bookTypeDataRemaining.setDueDate(cursor.getString(cursor.getColumnIndex("dueDate")));
			bookTypeDataRemaining.setIssueDate(cursor.getString(cursor.getColumnIndex("issueDate")));
			bookTypeDataRemaining.setReturnDate(cursor.getString(cursor.getColumnIndex("returnDate")));
			bookTypeBeansArr[i]=bookTypeDataRemaining ;
			cursor.moveToNext();
		}
		cursor.close();
		sqLiteDatabase.close();
		return bookTypeBeansArr;
	}
	
	/**
	 * Reads the received messages from communicationTable1, including the untyped imagePath
	 * column, which is read as a string.
	 */
	public CommunicationDataBean[] fetchCommunicationData()
	{
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery="SELECT  * FROM communicationTable1";
		Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
		CommunicationDataBean[] communicationDataBeansArr=new CommunicationDataBean[cursor.getCount()];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			CommunicationDataBean communicationDataBeans=new CommunicationDataBean();
			communicationDataBeans.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
			communicationDataBeans.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
			communicationDataBeans.setMessage(cursor.getString(cursor.getColumnIndex("message")));
			communicationDataBeans.setDate(cursor.getString(cursor.getColumnIndex("date")));
			communicationDataBeans.setCreationDate(cursor.getString(cursor.getColumnIndex("creationDate")));
			communicationDataBeans.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
			
			communicationDataBeansArr[i]=communicationDataBeans ;
			cursor.moveToNext();
		}
		cursor.close();
		sqLiteDatabase.close();
		
		return communicationDataBeansArr;
	}
	
	/**
	 * Reads sent messages from communicationOutboxTable in the same shape as the inbox read.
	 */
	public CommunicationOutboxDataBean[] fetchCommunicationOutboxData()
	{
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery="SELECT  * FROM communicationOutboxTable";
		Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
		CommunicationOutboxDataBean[] communicationOutboxDataBeansArr=new CommunicationOutboxDataBean[cursor.getCount()];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			CommunicationOutboxDataBean communicationOutboxDataBeans=new CommunicationOutboxDataBean();
			communicationOutboxDataBeans.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
			communicationOutboxDataBeans.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
			communicationOutboxDataBeans.setMessage(cursor.getString(cursor.getColumnIndex("message")));
			communicationOutboxDataBeans.setDate(cursor.getString(cursor.getColumnIndex("date")));
			communicationOutboxDataBeans.setCreationDate(cursor.getString(cursor.getColumnIndex("creationDate")));
			communicationOutboxDataBeans.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
			
			communicationOutboxDataBeansArr[i]=communicationOutboxDataBeans ;
			cursor.moveToNext();
		}
		cursor.close();
		sqLiteDatabase.close();
		
		return communicationOutboxDataBeansArr;
	}
	
	/**
	 * Reads the chart figures back with getInt on REAL columns.
	 */
	public GraphDataBean[] fetchGrpahData()
	{
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery="SELECT  * FROM graphDataTable";
		Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
		GraphDataBean[] graDataBeansArr=new GraphDataBean[cursor.getCount()];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			GraphDataBean graphDataBean=new GraphDataBean();
			// getInt drops the fractional part of a REAL value: a stored 92.5 comes back as 92.
			graphDataBean.setPresent(cursor.getInt(cursor.getColumnIndex("present")));
			graphDataBean.setAbsent(cursor.getInt(cursor.getColumnIndex("absent")));
			graphDataBean.setLeave(cursor.getInt(cursor.getColumnIndex("leave")));
			graphDataBean.setAbsentpercentage(cursor.getInt(cursor.getColumnIndex("absentPercentage")));
			graphDataBean.setPresentpercentage(cursor.getInt(cursor.getColumnIndex("presentPercentage")));
			graphDataBean.setLeavepercentage(cursor.getInt(cursor.getColumnIndex("leavePerecentage")));
			graDataBeansArr[i]=graphDataBean;
			cursor.moveToNext();
		}
		cursor.close();
		sqLiteDatabase.close();
		
		return graDataBeansArr;
	}
	
	/**
	 * Reads every ResultTable row into name and path pairs.
	 */
	public ResultBean[] fetchResultData()
	{
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery="SELECT  * FROM ResultTable";
		Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
		ResultBean[] resultBeansArr=new ResultBean[cursor.getCount()];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			ResultBean resultBean=new ResultBean();
			resultBean.setResultName(cursor.getString(cursor.getColumnIndex("resultName")));
			resultBean.setResultPath(cursor.getString(cursor.getColumnIndex("resultPath")));
			resultBeansArr[i]=resultBean;
			cursor.moveToNext();
		}
		cursor.close();
		sqLiteDatabase.close();
		
		return resultBeansArr;
	}
	
	/**
	 * Each delete method clears one whole table. Callers pair them with the add methods to replace
	 * data rather than append to it.
	 */
	public void deleteFromLoginTable()
	{
		sqLiteDatabase = this.getWritableDatabase();
		// With a null where clause, the platform's delete removes every row in the table.
		sqLiteDatabase.delete("Login", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromUserInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("UserInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromAttendInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("AttendenceInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromEventInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("EventInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromCircularInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("CircularInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromRemarksInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("RemarksInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromAchievementsInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("AchievementInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromGalleryGroupImgInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("GalleryGroupImgInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromGalleryDetailImgInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("GalleryDetailImgInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromHomeworkInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("HomeworkInfoTable", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromSchoolNewsInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("SchoolNewsInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromHomeIconeInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("HomeIconeInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromTransportDetailInfo()
	{
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("TransportDetailInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromFeeInfo()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("FeeInfoTable", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromBookType()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("bookTypeTable", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromBookTypeRemaining()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("bookTypeDataRemaining", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromCommunicationTable()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("communicationTable1", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromCommunicationOutboxTable()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("communicationOutboxTable", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromGraphTable()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("graphDataTable", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromResultTable()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("ResultTable", null, null);
		sqLiteDatabase.close();
	}
	
	// returns the part before the first '-', or "" for empty, null or "***"
	public String SplitMyString(String dateText)
	{
		String[] parts;
		
		// The checks run with the literal on the left, so a null dateText makes the first equals
		// return false without throwing. With no '-', split returns the whole string: "2015" gives
		// "2015". A leading dash gives an empty first part: "-05" gives "".
		if (!"".equals(dateText) && null!=dateText && !"***".equals(dateText)) {
			parts = dateText.split("-");
			return parts[0];
		} else {
			return "";
		}

	}
	
	/**
	 * Removes leading zeros by a round trip through int: "007" becomes 7 and then "7". An empty
	 * string comes back unchanged. Any other non-numeric text throws NumberFormatException to the
	 * caller.
	 */
	public String formateNumber(String strTemp)
	{
		
		if ("".equals(strTemp)) {
			return strTemp;
		}
		// A value beyond the int range also throws here. Only short day numbers from SplitMyString
		// are expected.
		int number = Integer.parseInt(strTemp);

		
		String text = Integer.toString(number);
		
		
		System.out.println();
		return text;
	}
	
	/**
	 * Replaces the devRegid on every Login row and leaves the name and password as they are.
	 */
	public void updateLoginTable(String newRegID)
	{
		
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		contentValues.put("devRegid", newRegID);
		// SQLite matches table names without regard to case, so "login" refers to the Login table.
		// The null where clause updates all rows.
		sqLiteDatabase.update("login", contentValues, null, null);
		sqLiteDatabase.close();
	}
}
