package melmevia.isupergames.protectisland.object;

import java.util.Timer;
import java.util.TimerTask;

public class CoolDown {
	private long delay = 1000; // default delay timer (1000 ms = 1s) 
	private volatile boolean valid;
	private Timer timer;
	private static CoolDown instance = null;
	
	private CoolDown(){ // can't access the constructor from outside
		valid = true;
		timer = new Timer();
	}
	
	/**
	 * Lazy init without synchronization; calls are expected from a single thread.
	 */
	public static CoolDown sharedCoolDown(){
		if(instance == null)
			instance = new CoolDown();
		
		return instance;
	}
	
	// makes the cooldown valid again once the delay has passed
	class Task extends TimerTask{

		@Override
		public void run() {
			// Runs on the java.util.Timer thread, not the caller's thread, so valid is written
			// across threads and is volatile.
			valid = true;			
		}		
	}
	
	/**
	 * Returns true at most once per delay window (1000 ms by default), then false until the Task
	 * fires.
	 */
	public boolean checkValidity(){
		boolean result = false;
		if(valid){
			valid = false; //set back to invalid, so it can't be used again before the delay passes
			timer.schedule(new Task(), delay); // start the timer
			result = true; // change result to true, return the valid
		}
		
		return result;
		
	}
}
