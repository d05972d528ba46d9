// Stand-in for the CMB (China Merchants Bank) app SDK's CMBRequest: a request to the bank's app.
package cmbapi;

public class CMBRequest {
    public String mRequestData;
    public String mCMBJumpUrl;
    public String mH5Url;
    public String mMethod;
}
