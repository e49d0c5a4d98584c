/*
 * Holds one student's profile as plain strings: name parts, class and section with their class
 * teacher, parents, postal address, contact details, a photo URL, and the identifiers used to look
 * the student up. Nothing is validated or derived. Each field is null until its setter runs, so
 * readers must handle missing values themselves.
 */
package com.belbevo.beanclasses;

public class StudentInfoBean {

	/**
	 * First and last name are kept apart, so a full name has to be joined by the reader.
	 */
	private String fName;
	private String lName;
	/**
	 * Class and section names are display text. classid and sectionid below hold the matching ids
	 * separately, and nothing keeps the two pairs in step.
	 */
	private String className;
	private String sectionName;
	private String classTeacherName;
	private String classTeacherGender;
	private String fatherName;
	private String motherName;
	/**
	 * The address is split into street, city, state, country and pin, each set on its own.
	 */
	private String streetAdd;
	private String cityName;
	private String stateName;
	private String country;
	/**
	 * pin and contactNo are strings, so leading zeros and symbols survive unchanged.
	 */
	private String pin;
	private String contactNo;
	private String email;
	/**
	 * Stored as given; loading the picture is left to whoever reads this field.
	 */
	private String imageURL;
	/**
	 * admissionNo, student_id, studentprofileid, classid, sectionid and academciyearid are all
	 * strings, so ids compare as text, where "07" and "7" differ.
	 */
	private String admissionNo;
	private String student_id;
	private String studentprofileid;
	private String classid;
	private String sectionid;
	private String academciyearid;
	
	public String getfName() {
		return fName;
	}
	public void setfName(String fName) {
		this.fName = fName;
	}
	public String getlName() {
		return lName;
	}
	public void setlName(String lName) {
		this.lName = lName;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getSectionName() {
		return sectionName;
	}
	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
	public String getClassTeacherName() {
		return classTeacherName;
	}
	public void setClassTeacherName(String classTeacherName) {
		this.classTeacherName = classTeacherName;
	}
	public String getClassTeacherGender() {
		return classTeacherGender;
	}
	public void setClassTeacherGender(String classTeacherGender) {
		this.classTeacherGender = classTeacherGender;
	}
	public String getFatherName() {
		return fatherName;
	}
	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}
	public String getMotherName() {
		return motherName;
	}
	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}
	public String getStreetAdd() {
		return streetAdd;
	}
	public void setStreetAdd(String streetAdd) {
		this.streetAdd = streetAdd;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getPin() {
		return pin;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	public String getContactNo() {
		return contactNo;
	}
	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	public String getAdmissionNo() {
		return admissionNo;
	}
	public void setAdmissionNo(String admissionNo) {
		this.admissionNo = admissionNo;
	}
	public String getStudent_id() {
		return student_id;
	}
	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}
	public String getStudentprofileid() {
		return studentprofileid;
	}
	public void setStudentprofileid(String studentprofileid) {
		this.studentprofileid = studentprofileid;
	}
	public String getClassid() {
		return classid;
	}
	public void setClassid(String classid) {
		this.classid = classid;
	}
	public String getSectionid() {
		return sectionid;
	}
	public void setSectionid(String sectionid) {
		this.sectionid = sectionid;
	}
	public String getAcademciyearid() {
		return academciyearid;
	}
	public void setAcademciyearid(String academciyearid) {
		this.academciyearid = academciyearid;
	}
}
