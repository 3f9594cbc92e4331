/*
 * A menu bar whose items all send their action events to one listener, which tells commands apart
 * by the item texts.
 */
package de.dorvolia.www;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class Menu extends JMenuBar {
   /**
    * Receives every item's events; GamePanel passes itself here.
    */
   private ActionListener al;
    /** Creates new form Menu */
    public Menu(ActionListener _al) {
        al = _al;
        // The item fields below are declared after this method, but their initializers run before
        // the constructor body, so they already exist here.
        initComponents();
    }

    private void initComponents() {
        // Spiel
        jMgame.setText("Game");

        // No action command is set, so Swing uses the text, and GamePanel compares against these
        // exact strings.
        jMIconti.setText("Pause");
        jMIconti.addActionListener(al);  
        jMgame.add(jMIconti);
        
        jMIexit.setText("Exit");
        jMIexit.addActionListener(al);  
        jMgame.add(jMIexit);
        add(jMgame);
        
        //Difficulty
        jDiff.setText("Difficulty");
        jMDeasy.setText("easy");
        jMDeasy.addActionListener(al);
        // The button group keeps one difficulty selected; medium is preselected, matching the
        // player's starting hp of 3.
        groupDiff.add(jMDeasy);
        jDiff.add(jMDeasy);
        jMDmedium.setText("medium");
        jMDmedium.addActionListener(al);
        jMDmedium.setSelected(true);
        groupDiff.add(jMDmedium);
        jDiff.add(jMDmedium);
        jMDhard.setText("hard");
        jMDhard.addActionListener(al);
        groupDiff.add(jMDhard);
        jDiff.add(jMDhard);
        add(jDiff);
       
        // Hilfe
        jMinfo.setText("?");

        // Controls and About open message dialogs in GamePanel.
        jMIcontr.setText("Controls");
        jMIcontr.addActionListener(al); 
        jMinfo.add(jMIcontr);
        
        
        jMIabout.setText("About");
        jMIabout.addActionListener(al);
        jMinfo.add(jMIabout);
        add(jMinfo);
        
        
        
    }

    private ButtonGroup groupDiff = new ButtonGroup();
    
    private JRadioButtonMenuItem jMDeasy = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem jMDmedium = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem jMDhard = new JRadioButtonMenuItem();
    private JMenuItem jMIabout = new JMenuItem();
    private JMenuItem jMIconti = new JMenuItem();
    private JMenuItem jMIcontr = new JMenuItem();
    private JMenuItem jMIexit = new JMenuItem();
    private JMenu jMgame = new JMenu();
    private JMenu jDiff = new JMenu();
    private JMenu jMinfo = new JMenu();
    
}
