package app.livetv.ui;

/** The Live TV page on TV devices (MainActivity, LiveSearchFragment): driven by the remote. */
public class ChannelListFragment extends LiveTvFragment {
}
