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

	public SoundPlayer(Context context) {
		this.context = context;
		this.audioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		this.soundPool = new SoundPool(maxStreams,
				AudioManager.STREAM_MUSIC, 10);
		this.soundIds = new HashMap();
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
}
