/*
 * Adapts a Retrofit callback into a single yes/no URL check reported to the dispatch callback. A
 * response reports true only when its status is 200, and a transport failure reports false.
 */
package app.loader;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.player.ui.DispatchCallback;

public final class ApiResponseCallback implements Callback {
	public final int kind;

	public final DispatchCallback callback;

	public ApiResponseCallback(DispatchCallback callback, int kind) {


		this.kind = kind;

		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, Throwable th)  {
		// Every value of kind takes the same path here and in onResponse, so kind does not change
		// what is reported.
		switch(kind){
			case 0:{
				this.callback.onUrlValidated(false);

				break;
			}
			default:{
				this.callback.onUrlValidated(false);

				break;
			}
		}
	}

	@Override
	public void onResponse(Call call, Response response)  {
		switch(kind){
			case 0:{
				Exception ex;
				try {
					// A 301 or 404 reports false. Any exception in this call, including one thrown
					// by the listener itself, leads to a second call with false.
					this.callback.onUrlValidated(response.code() == HttpURLConnection.HTTP_OK);

				} catch (Exception e) {

					this.callback.onUrlValidated(false);
					ex = e;

					ex.printStackTrace();

				}

				break;
			}
			default:{
				Exception ex;
				try {
					this.callback.onUrlValidated(response.code() == HttpURLConnection.HTTP_OK);

				} catch (Exception e) {

					this.callback.onUrlValidated(false);
					ex = e;

					ex.printStackTrace();

				}

				break;
			}
		}
	}



}
