/*
 * Converts one of the app-wide playlist lists into display models on a background thread, with
 * kind choosing the source. Kind 0 turns live channels into EPG channels, 1 turns series entries
 * into episode models, and any other value turns movie entries into movie models. Entries whose
 * conversion yields null are skipped. The clear, reset, finish and pre-execute hooks do nothing
 * for any kind.
 */
package app.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import app.playlist.M3uItem;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.MovieModel;

public final class ListLoadTask extends BaseTask {
	public final int kind;

	public ListLoadTask(Context context, int kind) {
		super(context);


		this.kind = kind;

	}

	private void clearItems()  {
		switch(kind){
			case 0:{
				break;
			}
			case 1:{
				break;
			}
			default:{
				break;
			}

		}
	}

	private void resetCounters()  {
		switch(kind){
			case 0:{
				break;
			}
			case 1:{
				break;
			}
			default:{
				break;
			}

		}
	}

	private void finishLoad()  {
		switch(kind){
			case 0:{
				break;
			}
			case 1:{
				break;
			}
			default:{
				break;
			}

		}
	}

	@Override
	public Object doInBackground()  {
		switch(kind){
			case 0:{
				MyApp instance = MyApp.getInstance(this.context);
				int number = 0;
				ArrayList myLiveChannelList = new ArrayList();
				ArrayList liveChannels = instance.liveChannels;
				int size = liveChannels.size();
				int index = 0;
				while(index < size){
					EPGChannel item = EPGChannel.fromM3UItem((M3uItem)liveChannels.get(index));
					index++;



					if(item != null) {



						// The number counts only kept channels, so if the second of three entries
						// converts to null, the two kept channels are numbered "1" and "2" with no
						// gap.
						item.setNum(String.valueOf(++number));
						myLiveChannelList.add(item);

					}
				}
				return myLiveChannelList;
			}
			case 1:{
				MyApp instance = MyApp.getInstance(this.context);


				ArrayList mySeriesList = new ArrayList();
				ArrayList seriesList = instance.seriesList;
				int size = seriesList.size();
				int index = 0;
				while(index < size){
					// Series episodes get no sequence number, unlike channels and movies.
					EpisodeModel item = EpisodeModel.fromM3UItem((M3uItem)seriesList.get(index));
					index++;



					if(item != null) {


						mySeriesList.add(item);

					}
				}
				return mySeriesList;
			}
			default:{
				new HashMap();

				MyApp instance = MyApp.getInstance(this.context);



				ArrayList myMoviesList = new ArrayList();
				ArrayList movieList = instance.movieList;
				int size = movieList.size();
				int number = 0;
				int index = 0;
				while(index < size){
					MovieModel item = MovieModel.fromM3UItem((M3uItem)movieList.get(index));
					index++;



					if(item != null) {



						// Movies are numbered like channels, counting only kept items, but the
						// number is set as an int rather than a string.
						item.setNum(++number);
						myMoviesList.add(item);

					}
				}
				return myMoviesList;
			}

		}
	}

	@Override
	public void onPreExecute()  {
		switch(kind){
			case 0:{
				break;
			}
			case 1:{
				break;
			}
			default:{
				break;
			}

		}
	}


}
