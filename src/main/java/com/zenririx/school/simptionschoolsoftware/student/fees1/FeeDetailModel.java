/*
 * Holds one fee payment as text fields, and FeeDetailDatabase reads and writes it column by
 * column. The model does no parsing or arithmetic, so amounts and dates stay as strings. Field
 * names differ slightly from the column names: cheque_num goes to cheque_no, date to fee_date, and
 * installment to intallment.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

public class FeeDetailModel {
    /**
     * Every value, including the amounts, is a String. Any sums or comparisons must first parse
     * them.
     */
    String paid_amount,grand_amount,p_mode,date,neft_bank,neft_account,cheque_bank,cheque_num,cheque_date,s_no,balance_amount;
    String installment;

  /**
   * The parameters come in this order: s_no, paid, date, balance, grand, mode, NEFT bank, NEFT
   * account, cheque bank, cheque number, cheque date, installment. All of them are Strings, so the
   * compiler cannot catch two arguments that have been swapped. This order also differs from the
   * order of the fields.
   */
  public FeeDetailModel(String s_no,String paid_amount,String date,String balance_amount,String grand_amount,String p_mode,String neft_bank,String neft_account,String cheque_bank,String cheque_num,String cheque_date,String installment)
  {
      this.s_no =s_no;
      this.paid_amount = paid_amount;
      this.date =date;
      this.balance_amount = balance_amount;
      this.grand_amount =grand_amount;
      this.p_mode =p_mode;
      this.neft_bank =neft_bank;
      this.neft_account =neft_account;
      this.cheque_bank = cheque_bank;
      this.cheque_date =cheque_date;
      this.cheque_num =cheque_num;
      this.installment = installment;
  }



    /**
     * Fills only s_no, which is the one field that getId and deleteContact in FeeDetailDatabase
     * use to match rows.
     */
    public FeeDetailModel(String s_no) {
        this.s_no = s_no;
    }

    public FeeDetailModel() {

    }

    public String getInstallment() {
        return installment;
    }

    public void setInstallment(String installment) {
        this.installment = installment;
    }

    public String getBalance_amount() {

        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }



    public String getGrand_amount() {
        return grand_amount;
    }

    public void setGrand_amount(String grand_amount) {
        this.grand_amount = grand_amount;
    }

    public String getP_mode() {
        return p_mode;
    }

    public void setP_mode(String p_mode) {
        this.p_mode = p_mode;
    }

    public String getNeft_bank() {
        return neft_bank;
    }

    public void setNeft_bank(String neft_bank) {
        this.neft_bank = neft_bank;
    }

    public String getNeft_account() {
        return neft_account;
    }

    public void setNeft_account(String neft_account) {
        this.neft_account = neft_account;
    }

    public String getCheque_bank() {
        return cheque_bank;
    }

    public void setCheque_bank(String cheque_bank) {
        this.cheque_bank = cheque_bank;
    }

    public String getCheque_date() {
        return cheque_date;
    }

    public void setCheque_date(String cheque_date) {
        this.cheque_date = cheque_date;
    }

    public String getCheque_num() {
        return cheque_num;
    }

    public void setCheque_num(String cheque_num) {
        this.cheque_num = cheque_num;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }
    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {

        this.paid_amount = paid_amount;
    }


}
