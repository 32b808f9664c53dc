/*
 * Keeps its view, registers with it via `addPresenter`, then has `RetrofitWrapper` inject into it.
 * Injection failures are printed, and construction still completes.
 */
package top.garvovio.intf;

import top.garvovio.http.RetrofitWrapper;

public class BasePresenter<View extends IBaseView>{
    private View mView;

    public BasePresenter(View view){
        mView = view;
        mView.addPresenter(this);

        try {
            RetrofitWrapper.getInstance().injectApi(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public View getView(){
        return mView;
    }

    public void onDestory(){
    }
}
