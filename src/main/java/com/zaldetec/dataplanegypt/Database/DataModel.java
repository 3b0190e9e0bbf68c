/*
 * Holds one data-package row as plain strings plus one int, with a getter and setter per field and
 * no logic of its own. DbHelper fills it in three ways: the long constructor with every column for
 * a single selected row, the short one for list rows, and the empty one when no row matches. Which
 * fields are set therefore depends on the path that built the object.
 */
package com.zaldetec.dataplanegypt.Database;

public class DataModel {
	/**
	 * Row key, kept as a String. The adapter passes it to PrefDBHelper.setID, and
	 * DbHelper.selectedData binds a value of this kind as the _id query argument.
	 */
	private String _id;
	private String operator;
	/**
	 * The only non-String field. It stays 0 unless the long constructor or setData sets it.
	 */
	private int data;
	/**
	 * dataVolume, validity, price and packageName are the four fields the search adapter shows and
	 * matches. Its filter lowercases each one, so list rows need them non-null.
	 */
	private String dataVolume;
	private String validity;
	private String price;
	private String ussdCode;
	private String smsCode;
	private String sendTo;
	private String packageName;
	private String packageUnder;
	private String validFor;
	private String packageType;
	/**
	 * Filled from the table's speed column, not from a column of this name.
	 */
	private String pakagSpeed;
	private String others;
	private String selectColor;
	private String nextInt;
	private String addOns;
	private String activationProcess;

	private String serial;
	private String dataBlanceCheck;
	private String dataBlanceCheckSms;
	private String deactivateSms;
	private String deactivateUssd;
	private String renewPackage;
	private String blanceCheck;
	private String active4g;
	/**
	 * Filled from the lowercase deactive4g column.
	 */
	private String deActive4g;
	private String  helpLine;
	private String ownNumber;

	/**
	 * Leaves every String null and data 0. DbHelper.selectedData returns this when no row has the
	 * id, so callers get an object whose getters return null rather than a null reference.
	 */
	public DataModel() {

	}

	/**
	 * Parameter order differs from field order: serial comes third and data fourth, ahead of
	 * dataVolume, so positional calls must follow this list, not the field declarations.
	 * DbHelper.selectedData calls it with all thirty values.
	 */
	public DataModel( String  _id, String operator, String serial, int data, String dataVolume, String validity, String price, String ussdCode, String smsCode, String sendTo, String packageName, String packageUnder, String validFor, String dataBlanceCheck, String dataBlanceCheckSms, String deactivateSms, String deactivateUssd, String packageType, String pakagSpeed, String others, String renewPackage, String blanceCheck, String selectColor,  String active4g, String deActive4g, String nextInt, String helpLine, String ownNumber,  String addOns, String activationProcess) {
		this._id = _id;
		this.operator = operator;
		this.serial = serial;
		this.data = data;
		this.dataVolume = dataVolume;
		this.validity = validity;
		this.price = price;
		this.ussdCode = ussdCode;
		this.smsCode = smsCode;
		this.sendTo = sendTo;
		this.packageName = packageName;
		this.packageUnder = packageUnder;
		this.validFor = validFor;
		this.dataBlanceCheck = dataBlanceCheck;
		this.dataBlanceCheckSms = dataBlanceCheckSms;
		this.deactivateSms = deactivateSms;
		this.deactivateUssd = deactivateUssd;
		this.packageType = packageType;
		this.pakagSpeed = pakagSpeed;
		this.others = others;
		this.renewPackage = renewPackage;
		this.blanceCheck = blanceCheck;
		this.selectColor = selectColor;
		this.active4g = active4g;
		this.deActive4g = deActive4g;
		this.nextInt = nextInt;
		this.helpLine = helpLine;
		this.ownNumber = ownNumber;
		this.addOns = addOns;
		this.activationProcess = activationProcess;
	}
	/**
	 * Takes eighteen values, the columns DbHelper.allDataList reads. serial, the balance-check,
	 * deactivate, renew, 4G, helpLine and ownNumber fields stay null and data stays 0, so list
	 * rows lack them.
	 */
	public DataModel( String  _id, String operator,  String dataVolume, String validity, String price, String ussdCode, String smsCode, String sendTo, String packageName, String packageUnder, String validFor,  String packageType, String pakagSpeed, String others, String selectColor,  String nextInt, String addOns, String activationProcess) {
		this._id = _id;
		this.operator = operator;
		this.dataVolume = dataVolume;
		this.validity = validity;
		this.price = price;
		this.ussdCode = ussdCode;
		this.smsCode = smsCode;
		this.sendTo = sendTo;
		this.packageName = packageName;
		this.packageUnder = packageUnder;
		this.validFor = validFor;
		this.packageType = packageType;
		this.pakagSpeed = pakagSpeed;
		this.others = others;
		this.selectColor = selectColor;
		this.nextInt = nextInt;
		this.addOns = addOns;
		this.activationProcess = activationProcess;
	}

	/**
	 * The adapter reads this when a row is tapped. On a model from the empty constructor it
	 * returns null.
	 */
	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String  getOperator() {
		return operator;
	}

	public void setOperator(String  operator) {
		this.operator = operator;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * Returns 0 for models built by the short or empty constructor, so 0 can't tell an unset value
	 * from a stored zero.
	 */
	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}

	public String getDataVolume() {
		return dataVolume;
	}

	public void setDataVolume(String dataVolume) {
		this.dataVolume = dataVolume;
	}

	public String getValidity() {
		return validity;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUssdCode() {
		return ussdCode;
	}

	public void setUssdCode(String ussdCode) {
		this.ussdCode = ussdCode;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public String getSendTo() {
		return sendTo;
	}

	public void setSendTo(String sendTo) {
		this.sendTo = sendTo;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageUnder() {
		return packageUnder;
	}

	public void setPackageUnder(String packageUnder) {
		this.packageUnder = packageUnder;
	}

	public String getValidFor() {
		return validFor;
	}

	public void setValidFor(String validFor) {
		this.validFor = validFor;
	}

	/**
	 * This and the other balance-check, deactivate, renew, 4G and help fields are set only by the
	 * long constructor or their setters, so they are null on models from allDataList.
	 */
	public String getDataBlanceCheck() {
		return dataBlanceCheck;
	}

	public void setDataBlanceCheck(String dataBlanceCheck) {
		this.dataBlanceCheck = dataBlanceCheck;
	}

	public String getDataBlanceCheckSms() {
		return dataBlanceCheckSms;
	}

	public void setDataBlanceCheckSms(String dataBlanceCheckSms) {
		this.dataBlanceCheckSms = dataBlanceCheckSms;
	}

	public String getDeactivateSms() {
		return deactivateSms;
	}

	public void setDeactivateSms(String deactivateSms) {
		this.deactivateSms = deactivateSms;
	}

	public String getDeactivateUssd() {
		return deactivateUssd;
	}

	public void setDeactivateUssd(String deactivateUssd) {
		this.deactivateUssd = deactivateUssd;
	}

	public String getPackageType() {
		return packageType;
	}

	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}

	public String getPakagSpeed() {
		return pakagSpeed;
	}

	public void setPakagSpeed(String pakagSpeed) {
		this.pakagSpeed = pakagSpeed;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	public String getRenewPackage() {
		return renewPackage;
	}

	public void setRenewPackage(String renewPackage) {
		this.renewPackage = renewPackage;
	}

	public String getBlanceCheck() {
		return blanceCheck;
	}
	public void setBlanceCheck(String blanceCheck) {
		this.blanceCheck = blanceCheck;
	}

	public String getSelectColor() {
		return selectColor;
	}

	public void setSelectColor(String selectColor) {
		this.selectColor = selectColor;
	}

	public String getActive4g() {
		return active4g;
	}

	public void setActive4g(String active4g) {
		this.active4g = active4g;
	}

	public String getDeActive4g() {
		return deActive4g;
	}

	public void setDeActive4g(String deActive4g) {
		this.deActive4g = deActive4g;
	}

	public String getNextInt() {
		return nextInt;
	}
	public void setNextInt(String nextInt) {
		this.nextInt = nextInt;
	}
	public String getHelpLine() {
		return helpLine;
	}

	public void setHelpLine(String helpLine) {
		this.helpLine = helpLine;
	}

	public String getOwnNumber() {
		return ownNumber;
	}

	public void setOwnNumber(String ownNumber) {
		this.ownNumber = ownNumber;
	}

	public String getAddOns() {
		return addOns;
	}

	public void setAddOns(String addOns) {
		this.addOns = addOns;
	}

	public String getActivationProcess() {
		return activationProcess;
	}

	public void setActivationProcess(String activationProcess) {
		this.activationProcess = activationProcess;
	}
}
