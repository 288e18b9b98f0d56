package unnamed;

import com.jgoodies.splash.Splash;
import com.jgoodies.splash.SplashProvider;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;

/**
 * Undecorated modal dialog that covers the owner while doWork() runs on a separate thread. Only
 * runTask() hides it, because the close button is disabled.
 */
public abstract class WaitDialog extends JDialog {

	private static final Logger log = Logger.getLogger( WaitDialog.class.getName() );

	private Window owner;
	private BusyAnimation animation;
	BusyPanel busyPanel;
	/** set when the work is done: a dialog not shown by then is not shown any more. */
	private volatile boolean workDone;
	
	
	public WaitDialog( Window owner ) {

		// JDialog needs a Frame parent, but the owner may be a dialog, a hidden frame or null. See
		// resolveParentFrame().
		super( resolveParentFrame(owner) );
		this.owner = owner;
		
		setModal( true );
		setUndecorated( true );
		setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		// Reads this.owner, so it must stay after the assignment above.
		positionOverOwner();
		
		busyPanel = new BusyPanel();
		// Without the safe-mode animation, the busy panel is what the dialog shows.
		if ( animation == null ) {
			setSize( 70, 70 );
			setLocationRelativeTo( owner );
			getContentPane().add( busyPanel, BorderLayout.CENTER );
		}

		// Starts the busy panel when the dialog is shown and stops it when the dialog is hidden
		addComponentListener( new ComponentAdapter() {
			@Override
			public void componentShown( ComponentEvent event ) {
				busyPanel.start();
			}

			@Override
			public void componentHidden( ComponentEvent event ) {
				busyPanel.stop();
			}
		});
	}
	
	@Override
	public void dispose() {
		super.dispose();
		owner = null;
	}

	/**
	 * Sizes and places the dialog over the owner's content pane and adds the
	 * animation panel to the dialog's content pane.
	 * Called as a part of the constructor. 
	 * 
	 */
	private void positionOverOwner() {

		// Off the event thread, this method re-runs itself there. If that fails, the failure is
		// only logged and the dialog keeps its default size and has no animation.
		if ( EventQueue.isDispatchThread() ) {
			// The animation is built only under this condition, and it stays null otherwise.
			// startWorking() and runTask() test the same condition before touching it, so all
			// three must change together.
			if ( AppConfig.isSafeMode() || AppContext.getInstance().isAnimationEnabled() == false ) {
				if ( owner == null  ||  ! owner.isShowing() ) {
					setSize( 70, 70 );
					setLocationRelativeTo( null );
					animation = new BusyAnimation( null );
				} else {
					Container cp;
					// Any owner that is not a JDialog must be a JFrame here, or the cast fails.
					if ( owner instanceof JDialog ) {
						cp = ((JDialog) owner).getContentPane();
					} else {
						cp = ((JFrame) owner).getContentPane();
					}
					// getLocationOnScreen() throws unless the component is showing.
					if (cp.isShowing() == false) {
						cp.setVisible( true );
					}
					setSize( cp.getSize() );
					setLocation( cp.getLocationOnScreen() );
					animation = new BusyAnimation( cp );
				}
				this.getContentPane().setLayout( new BorderLayout () );
				this.getContentPane().add( animation, BorderLayout.CENTER );
			}
		} else {
			try {
				EventQueue.invokeAndWait( new Runnable() {
					@Override
					public void run() {
						positionOverOwner();
					}
				});
			} catch (Throwable e) {
				log.log( Level.WARNING, "DlgDoAndWaitNew.initUI", e );
			}
		}
	}

	/**
	 * Works on the task. 
	 * 
	 */
	protected abstract void doWork();

	/**
	 * Starts the animation of the dialog and starts a separate thread to execute
	 * the doWork() method; when this finishes, the dialog is closed.
	 * 
	 */
	public void startWorking() {

		// The worker must start before the dialog is shown: a modal setVisible(true) blocks until
		// runTask() hides the dialog. It starts after the animation, so that its stop in runTask()
		// comes after the start however soon the work ends.
		Thread t = new Thread() {
			@Override
			public void run() {
				runTask();
			}
		};
		t.setName( "Do-And-Wait" );

		if ( AppConfig.isSafeMode() || AppContext.getInstance().isAnimationEnabled() == false ) {
			// Running state is tracked per getOwner(), the resolved parent frame, not the owner
			// field. An animation already running on that window is left alone.
			if ( AnimationManager.getInstance().isRunning( getOwner() ) ) {
				log.log( Level.INFO, "Animation already running on window=<" + getOwner() + ">");
			} else {
				animation.start();
			}
		}
		t.start();
		
		// Off the event thread, invokeAndWait() also returns only after the dialog is hidden
		// again.
		if ( EventQueue.isDispatchThread() ) {
			setVisible( true );
		} else {
			try {
				EventQueue.invokeAndWait( new Runnable() {
					@Override
					public void run() {
						setVisible( true );
					}
				});
			} catch ( Throwable e ) {
				log.log( Level.WARNING, "DlgDoAndWaitNew.startWorking", e );
			}
		}
	}
	
	@Override
	public void setVisible( boolean b) {
		if ( b && workDone ) {
			return;
		}
		// Marked before super.setVisible(), because for a modal dialog that call blocks until the
		// dialog is hidden.
		AnimationManager.getInstance().setRunning( getOwner(), b );
		super.setVisible( b);
	}

	/**
	 * Runs the work of the subclass on the worker thread and hides the dialog
	 * afterwards.
	 */
	private void runTask() {
		try {
			busyPanel.prepare();
			doWork();
		} catch ( Exception e ) {
			log.log( Level.WARNING, "unexpected", e );
		} finally {
			if ( AppConfig.isSafeMode() || AppContext.getInstance().isAnimationEnabled() == false ) {
				animation.stop();
			}
			// Hidden on the event thread, where it is shown: work that ends before the dialog is
			// shown keeps it from being shown at all.
			workDone = true;
			EventQueue.invokeLater( new Runnable() {
				@Override
				public void run() {
					setVisible( false );
				}
			});
			// Runs on the worker thread, not the event thread.
			onWorkFinished();
		}
	}
	
	/**
	 * Called after the work is done and the dialog has been hidden.
	 */
	protected void onWorkFinished() {}

	/**
	 * Returns the owner if it is a frame; if there is no such frame or it is
	 * not showing, the splash frame is returned when available.
	 * 
	 * @param owner the owning window.
	 * @return  the frame to be used as parent of the dialog.
	 */
	private static JFrame resolveParentFrame( final Window owner ) {

		// May return null, which gives the dialog no parent frame. If the splash lookup fails, the
		// result falls back to the owner frame, even a hidden one.
		JFrame ownerFrame = null;

		if ( owner instanceof JFrame ) {
			ownerFrame = (JFrame) owner;
		}

		try {
			if ( ownerFrame == null  ||  ownerFrame.isShowing() == false ) {
				if ( AppConfig.isSafeMode() == false  &&  AppContext.getInstance().isSplashEnabled() ) {
					SplashProvider provider = Splash.getProvider();
					if ( provider instanceof SplashFrameProvider ) {
						ownerFrame = ( ( SplashFrameProvider ) provider).getFrame();
					}
				}
			}
		} catch ( Exception ex ) {
			log.log( Level.WARNING, "unexpected", ex );
		}

		return ownerFrame;
	}
	
	/**
	 * The JDialog constructor reaches this override and those below through dialogInit(). Each one
	 * moves its work onto the event thread so the dialog can be built from any thread.
	 */
	@Override
	public void setLayout( final LayoutManager manager ) {
		if ( EventQueue.isDispatchThread() ) {
			super.setLayout( manager );
		} else {
			try {
				EventQueue.invokeAndWait( new Runnable() {
					@Override
					public void run() {
						WaitDialog.super.setLayout( manager );
					}
				});
			} catch (Throwable e) {
				log.log( Level.WARNING, "DlgDoAndWaitNew.setLayout", e );
			}
		}
	}

	@Override
	protected JRootPane createRootPane() {
		
		if ( EventQueue.isDispatchThread() ) {
			return super.createRootPane();
		} else {
			// Stays null, and so the root pane is null, if the call on the event thread fails.
			final ValueAccessor rootHolder = new ValueHolder<JRootPane>( null );
			try {
				EventQueue.invokeAndWait( new Runnable() {
					@Override
					public void run() {
						// This call is already on the event thread, so it takes the first branch.
						rootHolder.setValue( createRootPane() );
					}
				});
			} catch (Throwable e) {
				log.log( Level.WARNING, "DlgDoAndWaitNew.createRootPane", e );
			}
			return (JRootPane) rootHolder.getValue();
		}
	}

	@Override
	protected void dialogInit() {
		if ( EventQueue.isDispatchThread() ) {
			super.dialogInit();
		} else {
			try {
				EventQueue.invokeAndWait( new Runnable() {
					@Override
					public void run() {
						WaitDialog.super.dialogInit();
					}
				});
			} catch ( Throwable e ) {
				log.log( Level.WARNING, "DlgDoAndWaitNew.dialogInit", e );
			}
		}
	}

	@Override
	public void setDefaultCloseOperation( final int operation ) {
		if ( EventQueue.isDispatchThread() ) {
			super.setDefaultCloseOperation( operation );
		} else {
			try {
				EventQueue.invokeAndWait( new Runnable() {
					@Override
					public void run() {
						WaitDialog.super.setDefaultCloseOperation( operation );
					}
				});
			} catch ( Throwable e ) {
				log.log( Level.WARNING, "DlgDoAndWaitNew.setLayout", e );
			}
		}
	}

}
