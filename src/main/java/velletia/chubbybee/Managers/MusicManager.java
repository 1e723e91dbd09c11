/*
 * Keeps one shared record of the music track playing now and the one before it. Every play, pause
 * and sound-effect call is gated on the music option held by MainActivity. Toggling audio both
 * changes playback and writes the negated option back, so later calls follow the new setting.
 */
package velletia.chubbybee.Managers;

import android.content.SharedPreferences;

import velletia.chubbybee.MainActivity;

import org.andengine.audio.music.Music;

public class MusicManager {
	/**
	 * Created eagerly when the class loads, and getInstance always returns this same object.
	 */
	private static MusicManager INSTANCE = new MusicManager();
	public Music currentMusic;
	public Music previosMusic;
	private SharedPreferences.Editor mEditor;

	public Music getCurrentMusic() {
		return currentMusic;
	}

	public static MusicManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Only when the outgoing track is playing is it paused and newMusic started through playMusic.
	 * Otherwise currentMusic is left unchanged and nothing new starts.
	 */
	public void switchToNewMusic(Music newMusic){
		previosMusic = currentMusic;

		if (previosMusic.isPlaying()) {
			previosMusic.pause();
			playMusic(newMusic);

		}
	}

	public void release() {
		if (currentMusic != null && !currentMusic.isReleased()) {
			currentMusic.release();
		}
		if (previosMusic != null && !previosMusic.isReleased()) {
			previosMusic.release();
		}
	}

	/**
	 * The loop runs inside one update-thread call, so the volume reaches zero before the next
	 * frame. Once paused, the track gets its volume back, so it is heard when played again.
	 */
	public void fadeOffMusic() {
		ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final float volume = previosMusic.getVolume();
				while (previosMusic.getVolume() > 0) {
					previosMusic.setVolume(previosMusic.getVolume()-0.1f);
				}
				previosMusic.pause();
				previosMusic.setVolume(volume);
			}
		});
	}

	/**
	 * With audio on, the current track is paused, the option is saved as false and false is
	 * returned. With audio off, the track plays and true is saved and returned.
	 */
	public boolean switchOnOffAudio() {
		if (isAudioEnabled()) {
			currentMusic.pause();
		} else {
			currentMusic.play();
		}
		MainActivity.getInstance().setAudioOpt(!isAudioEnabled());
		return isAudioEnabled();
	}

	public boolean switchOnOffAudio(Music myMusic) {
		currentMusic = myMusic;
		return switchOnOffAudio();
	}

	public void playMusic(Music myMusic) {
		currentMusic = myMusic;
		if (isAudioEnabled()) {
			myMusic.play();
		}
	}

	/**
	 * Unlike pauseMusic, this also saves the option as false, so later playMusic and sound-effect
	 * calls stay silent until audio is switched back on.
	 */
	public void stopMusic() {
		if (isAudioEnabled()) {
			currentMusic.pause();
			MainActivity.getInstance().setAudioOpt(false); //sets the general music opt. to false
		}
	}
	
	public void pauseMusic() {
		if (isAudioEnabled()) {
			currentMusic.pause();
		}
	}
	
	public void resumeMusic() {
		if (isAudioEnabled()) {
			if (currentMusic != null ) {
				currentMusic.resume();
			}
		}
	}
	
	
	/**
	 * Each sound-effect method plays a static sound from ResourceManager, and only while the
	 * option is on.
	 */
	public void playFlapSound() {
		if (isAudioEnabled()) {
			ResourceManager.mFlapSound.play();
		}
	}
	
	public void playImpactSound() {
		if (isAudioEnabled()) {
			ResourceManager.mImpactSound.play();
		}
	}
	
	public void playCollectSound() {
		if (isAudioEnabled()) {
			ResourceManager.mCollectSound.play();
		}
	}
	
	public void playButtonSound() {
		if (isAudioEnabled()) {
			ResourceManager.mButtonSound.play();
		}
	}

	public void playBonusDisappearSound() {
		if (isAudioEnabled()) {
			ResourceManager.mBonusDisapperSound.play();
		}
	}
	
	
	
	
	
	

	public boolean isAudioEnabled() {
		// Check audio preference, return boolean audio
		return MainActivity.getInstance().getMusicOption();
	}

	public void setAudioEnabled(boolean audioEnabled) {
	}

	public SharedPreferences.Editor getEditor() {
		return mEditor;
	}

	public void setEditor(SharedPreferences.Editor mEditor) {
		this.mEditor = mEditor;
	}

}
