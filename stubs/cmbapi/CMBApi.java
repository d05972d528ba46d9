// Stand-in for the CMB (China Merchants Bank) app SDK's CMBApi: sends a request to the bank's app.
// The code only calls sendReq on an instance it holds; nothing here makes one.
package cmbapi;

public interface CMBApi {
    void sendReq(CMBRequest request);
}
