/*
 * Plays raw-resource sounds through a SoundPool of up to three streams, with a map from resource
 * ID to sample ID. loadSound loads each resource once. play plays a loaded sample at once;
 * otherwise it loads the sample and marks it pending, so the load listener plays it when ready.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * 声音播放帮助类
 */
public final class SoundPlayer {

	/** 声音管理 */
	public AudioManager audioManager;
	
	/** 已加载的音频ID */
	@SuppressWarnings("rawtypes")
	public HashMap soundIds;
	
	/** 音频池 */
	public SoundPool soundPool;

	/** 播放音频最大流个数 */
	private int maxStreams = 3;

	private Context context;

	/** 已请求播放但尚未加载完成的音频 */
	private int pendingSampleId = 0;

	public SoundPlayer(Context context) {
		this.context = context;
		this.audioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		this.soundPool = new SoundPool(maxStreams,
				AudioManager.STREAM_MUSIC, 10);
		this.soundIds = new HashMap();
		this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Only a sample that play() asked for before it was loaded is played here.
				if (status == 0 && sampleId == pendingSampleId) {
					pendingSampleId = 0;
					pool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
				}
			}
		});
	}

	/**
	 * 预加载音频
	 * 
	 * @param soundId
	 */
	@SuppressWarnings("unchecked")
	public final void loadSound(int soundId) {
		if (!this.soundIds.containsKey(soundId)) {
			this.soundIds.put(soundId, this.soundPool.load(this.context, soundId,
					1));
		}
	}

	/**
	 * 播放音频，未加载的先加载，加载完成后播放
	 *
	 * @param soundId raw资源ID
	 */
	public final void play(int soundId) {
		Integer sampleId = (Integer) this.soundIds.get(soundId);
		if (sampleId == null) {
			loadSound(soundId);
			// Only one sample can be pending, so a second unloaded play that comes before loading
			// ends replaces the first.
			this.pendingSampleId = (Integer) this.soundIds.get(soundId);
		} else {
			this.soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}
}
